// Stands for com.google.android.material.ripple.RippleDrawableCompat.
package app.ripple;

import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.ShapeAppearanceModel;

import felica.InnerShapeDrawable;

public class MaskDrawable extends RippleDrawableCompat implements InnerShapeDrawable {
    public MaskDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
