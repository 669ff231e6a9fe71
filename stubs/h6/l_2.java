// Stands for kotlin.jvm.functions.Function1 (j: invoke).
package h6;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object j(Object argument);

    @Override
    default Object invoke(Object argument) {
        return j(argument);
    }
}
