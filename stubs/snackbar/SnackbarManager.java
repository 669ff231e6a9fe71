// Stands for material's SnackbarManager (package-private there): lock and isCurrentSnackbarLocked, answered from the bar.
package snackbar;

public final class SnackbarManager {
    private static final SnackbarManager INSTANCE = new SnackbarManager();
    public final Object lock = new Object();

    public static SnackbarManager getInstance() {
        return INSTANCE;
    }

    public boolean isCurrentSnackbarLocked(SnackbarCallback callback) {
        return callback.bar.isShownOrQueued();
    }
}
