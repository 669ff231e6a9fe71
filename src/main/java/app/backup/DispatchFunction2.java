package app.backup;

public final class DispatchFunction2 implements h6.l_2 {
    public final int mode;
    public final Object target;

    public DispatchFunction2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * mode 0 sends arg to an AdAndMenuHelper and mode 1 to a CardLoader2. Any other mode sends it to a
     * MultiRoleWrapper. target must match the mode, and unit is always returned.
     */
    @Override
    public final Object j(Object arg) {
        x5.k_2 unit = x5.k_2.a;
        int n = this.mode;
        Object owner = this.target;
        switch (n) {
            case 0:
                ((AdAndMenuHelper) owner).loadPoints((o.d_2) arg);
                return unit;
            case 1: {
                CardLoader2 loader = (CardLoader2) owner;
                androidx.collection.LongSparseArray d = (androidx.collection.LongSparseArray) arg;
                int flags = CardLoader2.DEFAULT_INDEX;
                loader.loadCards(d);
                return unit;
            }
            default:
                ((MultiRoleWrapper) owner).loadCards((o.d_2) arg);
                return unit;
        }
    }
}
