// Stands for androidx.core.view.OnApplyWindowInsetsListener as bundled (R8 names; f: onApplyWindowInsets).
package l0;

import android.view.View;

public interface v_2 {
    g2_2 f(View view, g2_2 insets);
}
