// Stands for androidx.appcompat.graphics.drawable.DrawableWrapperCompat.
package wrapping;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public class WrappingDrawable extends DrawableWrapperCompat {
    public WrappingDrawable(Drawable drawable) {
        super(drawable);
    }
}
