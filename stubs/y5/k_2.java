// Stands for kotlin.collections.CollectionsKt (R8 name; s0: addAll(collection, array)).
package y5;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {}

    public static <T> boolean s0(Collection<? super T> collection, T[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
