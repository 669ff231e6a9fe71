package app.backup;

import kotlin.Unit;

public final class RelationChunkFunction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Object target;

    public RelationChunkFunction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * mode 0 sends arg to an AdAndMenuHelper and mode 1 to a ProcessCodeFilters_Impl. Any other mode sends it to a
     * MultiRoleWrapper. target must match the mode, and unit is always returned.
     */
    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        Object owner = this.target;
        switch (this.mode) {
            case 0:
                ((AdAndMenuHelper) owner).loadPoints((o.d_2) arg);
                return unit;
            case 1: {
                ProcessCodeFilters_Impl loader = (ProcessCodeFilters_Impl) owner;
                androidx.collection.LongSparseArray cards = (androidx.collection.LongSparseArray) arg;
                loader.loadCards(cards);
                return unit;
            }
            default:
                ((MultiRoleWrapper) owner).loadCards((o.d_2) arg);
                return unit;
        }
    }
}
