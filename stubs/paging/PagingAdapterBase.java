// Stands for androidx.paging.PagingDataAdapter (differ: its AsyncPagingDataDiffer, whose presenter.getItem is getItem).
package paging;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import recycler.ItemHolder;

public abstract class PagingAdapterBase extends PagingDataAdapter<Object, ItemHolder> {
    /**
     * A separate object here, not the adapter's own differ.
     */
    public final PagingDiffer differ = new PagingDiffer(this);

    public PagingAdapterBase(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    Object itemAt(int position) {
        return getItem(position);
    }
}
