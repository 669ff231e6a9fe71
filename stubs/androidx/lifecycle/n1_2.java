// Stands for the R8-merged Observer adapter that Kotlin makes for observe(owner) { ... }: it hands each value to the wrapped function.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class n1_2 implements Observer<Object> {
    public final int mode;
    public final Function1 function;

    public n1_2(int mode, Function1 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
