// Stands for kotlin.jvm.internal.Intrinsics under its R8 names (R: checkNotNullExpressionValue, S: checkNotNullParameter,
// A0: throwUninitializedPropertyAccessException).
package runtime;

public final class Intrinsics {
    private Intrinsics() {}

    public static void R(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void S(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void A0(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
