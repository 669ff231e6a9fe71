package app.backup;

import androidx.collection.LongSparseArray;

/**
 * Loads one chunk of at most 999 ids for a relation fetch: kind 0 the points of AdAndMenuHelper, any other kind the
 * cards of MultiRoleWrapper. The chunk is read into an o.d_2 and what the load put there is written back.
 */
public final class BatchCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;

    public BatchCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object chunk) {
        LongSparseArray source = (LongSparseArray) chunk;
        o.d_2 map = new o.d_2(source.size());
        for (int i = 0; i < source.size(); i++) {
            map.put(source.keyAt(i), source.valueAt(i));
        }
        if (this.kind == 0) {
            ((AdAndMenuHelper) this.owner).loadPoints(map);
        } else {
            ((MultiRoleWrapper) this.owner).loadCards(map);
        }
        for (int i = 0; i < map.size(); i++) {
            source.put(map.keyAt(i), map.valueAt(i));
        }
        return kotlin.Unit.INSTANCE;
    }
}
