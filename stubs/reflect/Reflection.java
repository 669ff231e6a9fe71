// Stands for kotlin.jvm.internal.Reflection under its R8 name (a: getOrCreateKotlinClass).
package reflect;

import kotlin.reflect.KClass;

public final class Reflection {
    private Reflection() {}

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
