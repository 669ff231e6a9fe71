// Stands for kotlin.collections.EmptyList (R8 name; n: INSTANCE).
package y5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class n_2 {
    public static final List n = CollectionsKt.emptyList();

    private n_2() {}
}
