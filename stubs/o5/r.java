// Stands for kotlin.collections.CollectionsKt, R8-merged statics (E: listOf(vararg)).
package o5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class r {
    private r() {}

    public static <T> List<T> E(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
