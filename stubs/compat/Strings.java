// Stands for the compiler's string concatenation (a + b).
package compat;

public final class Strings {
    private Strings() {}

    public static String concat(String first, String second) {
        return first + second;
    }
}
