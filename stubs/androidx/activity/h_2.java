// Stands for the compiler's string building (new StringBuilder(s), and sb + a + b); R8 outlines under an androidx.activity name.
package androidx.activity;

public final class h_2 {
    private h_2() {}

    public static String q(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder r(String start) {
        return new StringBuilder(start);
    }
}
