// Stands for androidx.collection.LongSparseArray (h: size, f: keyAt, e: get, g: put, d: gc,
// n: the garbage flag, which stays false here, as the served array compacts itself before every lookup).
package o;

import androidx.collection.LongSparseArray;

public class d_2<E> extends LongSparseArray<E> {
    public boolean n;

    public d_2() {
        super(10);
    }

    public d_2(int initialCapacity) {
        super(initialCapacity);
    }

    public int h() {
        return size();
    }

    public long f(int index) {
        return keyAt(index);
    }

    public E e(long key, E defaultValue) {
        return get(key, defaultValue);
    }

    public void g(long key, E value) {
        put(key, value);
    }

    // gc: size() compacts the arrays when entries were removed
    public void d() {
        size();
    }
}
