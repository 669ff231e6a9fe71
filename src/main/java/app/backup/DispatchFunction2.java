package app.backup;

public final class DispatchFunction2 implements h6.l_2 {
    public final int mode;
    public final Object target;

    public DispatchFunction2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * mode 0 sends arg to an EventSink and mode 1 to an EventLoader. Any other mode sends it to an
     * EventService. target must match the mode, and unit is always returned.
     */
    @Override
    public final Object j(Object arg) {
        x5.k_2 unit = x5.k_2.a;
        int n = this.mode;
        Object owner = this.target;
        switch (n) {
            case 0:
                ((EventSink) owner).accept((o.d_2) arg);
                return unit;
            case 1: {
                EventLoader loader = (EventLoader) owner;
                o.d_2 d = (o.d_2) arg;
                int flags = EventLoader.flags;
                loader.accept(d);
                return unit;
            }
            default:
                ((EventService) owner).accept((o.d_2) arg);
                return unit;
        }
    }
}
