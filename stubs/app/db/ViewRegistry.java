// Stands for the static view map of androidx.core.view.ViewCompat, read only to load that class.
package app.db;

import java.util.WeakHashMap;

public final class ViewRegistry {
    private ViewRegistry() {}

    public static final WeakHashMap views = new WeakHashMap();
}
