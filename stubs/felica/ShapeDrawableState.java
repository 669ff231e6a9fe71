// Stands for MaterialShapeDrawable.MaterialShapeDrawableState (package-private): the stroke fields the button helper writes.
package felica;

import android.content.res.ColorStateList;

public final class ShapeDrawableState {
    public float strokeWidth;
    public ColorStateList strokeColor;
}
