// Stands for kotlin.collections.ArraysKt.copyOfRangeToIndexCheck(toIndex, size).
package runtime;

import kotlin.collections.ArraysKt;

public final class RangeCheck {
    private RangeCheck() {}

    public static void checkCopyRange(int toIndex, int size) {
        ArraysKt.copyOfRangeToIndexCheck(toIndex, size);
    }
}
