// Stands for com.google.android.material.shape.MaterialShapeDrawable, whose stroke state the button helper writes directly.
package felica;

import android.content.Context;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeDrawable extends MaterialShapeDrawable implements InnerShapeDrawable {
    public final ShapeDrawableState drawableState = new ShapeDrawableState();

    public ShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void initialize(Context context) {
        initializeElevationOverlay(context);
    }

    // No shared state: a LayerDrawable that mutates keeps this very drawable, whose drawableState the helper writes.
    @Override
    public ConstantState getConstantState() {
        return null;
    }

    // A stroke width written into drawableState takes effect here, as setStrokeWidth does.
    @Override
    public void invalidateSelf() {
        if (drawableState != null && getStrokeWidth() != drawableState.strokeWidth) {
            setStrokeWidth(drawableState.strokeWidth);
        }
        super.invalidateSelf();
    }

    // A stroke colour written into drawableState takes effect here, as setStrokeColor does.
    @Override
    public boolean onStateChange(int[] state) {
        if (drawableState != null && getStrokeColor() != drawableState.strokeColor) {
            setStrokeColor(drawableState.strokeColor);
        }
        return super.onStateChange(state);
    }
}
