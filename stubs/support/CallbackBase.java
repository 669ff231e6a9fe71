// Stands for androidx.recyclerview.widget.DiffUtil.ItemCallback, R8-merged with paging's CachedPagingDataKt.cachedIn.
package support;

import androidx.paging.CachedPagingDataKt;
import androidx.recyclerview.widget.DiffUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public abstract class CallbackBase extends DiffUtil.ItemCallback<Object> {
    public static Flow cacheIn(Flow flow, CoroutineScope scope) {
        return CachedPagingDataKt.cachedIn(flow, scope);
    }
}
