// Stands for material's SnackbarManager.Callback of a bar (package-private there).
package snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarCallback {
    public final BaseTransientBottomBar bar;

    public SnackbarCallback(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
