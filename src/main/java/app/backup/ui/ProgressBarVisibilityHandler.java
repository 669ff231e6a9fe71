/*
 * Shows or hides the view's progress_bar according to a Boolean progress flag. Callers use it as a
 * Kotlin Function1, and invoke casts the value and forwards it to updateVisibility. Both modes run
 * the same code, so mode has no effect.
 */
package app.backup.ui;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.drarera.cardadmin.R;

public final class ProgressBarVisibilityHandler extends Lambda implements Function1 {
    public final int mode;
    public final View view;

    public ProgressBarVisibilityHandler(View view, int mode) {
        // Passes arity 1 to the Kotlin Lambda base.
        super(1);
        this.mode = mode;
        this.view = view;
    }

    /**
     * true makes the bar VISIBLE, false makes it GONE so it takes no layout space, and null leaves
     * it unchanged. The bar is looked up on every call, so view must contain R.id.progress_bar.
     */
    public final void updateVisibility(Boolean isInProgress) {
        switch (this.mode) {
            case 0:
                if (isInProgress != null) {
                    if (isInProgress.booleanValue()) {
                        ((ProgressBar) this.view.findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
                    } else {
                        ((ProgressBar) this.view.findViewById(R.id.progress_bar)).setVisibility(View.GONE);
                    }
                }
                return;
            default:
                if (isInProgress != null) {
                    if (isInProgress.booleanValue()) {
                        ((ProgressBar) this.view.findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
                    } else {
                        ((ProgressBar) this.view.findViewById(R.id.progress_bar)).setVisibility(View.GONE);
                    }
                }
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                // A value that is not a Boolean throws ClassCastException here.
                updateVisibility((Boolean) value);
                return Unit.INSTANCE;
            default:
                updateVisibility((Boolean) value);
                return Unit.INSTANCE;
        }
    }
}
