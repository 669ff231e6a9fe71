/*
 * Wraps a drawable and reports a fixed intrinsic width and height, given at construction, in place
 * of the wrapped drawable's own size; all other behavior comes from WrappingDrawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import wrapping.WrappingDrawable;

public final class SizedDrawable extends WrappingDrawable {
    public final int intrinsicHeight;
    public final int intrinsicWidth;

    public SizedDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.intrinsicWidth = width;
        this.intrinsicHeight = height;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }
}
