// Stands for the compiler's string concatenation (StringBuilder.append of each part).
package common;

public final class StationCodes {
    private StationCodes() {}

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
