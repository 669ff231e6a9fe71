// Stands for androidx.collection.LongSparseArray (the name the usage queries use).
package collection;

public class LongSparseMap<E> extends o.d_2<E> {
    public LongSparseMap() {
        super();
    }
}
