// Stands for the compiler's string concatenation (a + b).
package text;

public final class StationCodes {
    private StationCodes() {}

    public static String concat(String first, String second) {
        return first + second;
    }
}
