// Stands for kotlin.LazyKt under its R8 name (C: lazy(mode, initializer), the mode passed as its ordinal plus one).
package runtime;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyKt {
    private LazyKt() {}

    public static Lazy C(int mode, Function0 initializer) {
        return kotlin.LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }
}
