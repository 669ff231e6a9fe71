// Stands for the R8-merged lambda class of room-paging's LimitOffsetPagingSource ({ invalidate() }: the paging source is
// invalidated when its tables change).
package androidx.activity;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a0_2 implements Function0<Object> {
    public final int mode;
    public final PagingSource source;

    public a0_2(int mode, PagingSource source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object invoke() {
        source.invalidate();
        return Unit.INSTANCE;
    }
}
