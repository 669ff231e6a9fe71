// Stands for the R8-merged default ownerProducer of fragment-ktx's viewModels() ({ this }: the fragment owns the view model).
package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

public final class o1_2 implements Function0<Object> {
    public final int mode;
    public final Fragment fragment;

    public o1_2(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
