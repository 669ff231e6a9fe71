// Stands for an R8-merged holder of library statics (io.opencensus.internal.Utils.checkNotNull, ...); members as the files call them.
package util;

public final class CursorFactory {
    private CursorFactory() {}

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    // fragment-ktx viewModels(): the owner held by the owner Lazy (owner$delegate.getValue())
    public static androidx.lifecycle.ViewModelStoreOwner ownerOf(kotlin.Lazy owner) {
        return (androidx.lifecycle.ViewModelStoreOwner) owner.getValue();
    }

    // room-paging's queryDatabase(params, sourceQuery, db, itemCount, convertRows): the first page of a paged query
    public static Object loadInitial(androidx.paging.PagingSource.LoadParams params, database.ReadSession sourceQuery, androidx.room.RoomDatabase db, int itemCount, kotlin.jvm.functions.Function1 convertRows) {
        return androidx.room.paging.util.RoomPagingUtilKt.queryDatabase(params, sourceQuery, db, itemCount, convertRows);
    }
}
