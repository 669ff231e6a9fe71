// Stands for com.google.android.material.color.MaterialColors.
package app.cursor;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class CursorFactory {
    private CursorFactory() {}

    public static int getColor(View view, int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }
}
