// Stands for androidx.paging.AsyncPagingDataDiffer as PagingDataAdapter holds it (inGetItem, presenter.getItem).
package paging;

public final class PagingDiffer {
    /**
     * Stays false here; the library's differ sets it during getItem.
     */
    public boolean inGetItem;
    public final Presenter presenter;

    PagingDiffer(PagingAdapterBase adapter) {
        this.presenter = new Presenter(adapter);
    }

    public static final class Presenter {
        private final PagingAdapterBase adapter;

        Presenter(PagingAdapterBase adapter) {
            this.adapter = adapter;
        }

        public Object getItem(int position) {
            return adapter.itemAt(position);
        }
    }
}
