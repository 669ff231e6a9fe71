// Stands for the R8 outline of Kotlin string templates (a + b + c).
package codes;

public final class StationCodes {
    private StationCodes() {}

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }
}
