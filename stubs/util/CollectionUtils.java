// Stands for kotlin.LazyKt.lazy(mode, initializer) (mode as the enum's ordinal + 1) and kotlin.collections.ArraysKt.asList
// (R8-merged holder).
package util;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static Lazy lazy(int mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
