package androidx.fragment.app;

/**
 * The popup menu's item click listener of a card row; it holds the row (n) and its card (o), and the click itself is
 * handled in app.backup.MultiRoleWrapper.e.
 */
public final class f_2 {
    public final Object n;
    public final Object o;

    public f_2(Object holder, Object item) {
        this.n = holder;
        this.o = item;
    }
}
