/*
 * Builds a MaterialButton's layered background and keeps it in step with the helper's public
 * fields. Callers set the shape, inset, tint, stroke and ripple fields, then call
 * updateBackground. It builds two ShapeDrawables of the same shape, wraps them in an inset layer
 * inside a ripple, and installs the result on the button. The ripple is stored in layerDrawable,
 * and getBackgroundShape and getInnerShapeDrawable reach back through its layers. This lets
 * updateShapeAppearance and updateTint change the existing shapes in place without rebuilding. On
 * API 22 and below, a shape change rebuilds the whole background.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import app.db.ViewRegistry;
import androidx.core.graphics.drawable.DrawableCompat;
import app.ripple.MaskDrawable;
import com.google.android.material.ripple.RippleUtils;

import felica.InnerShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import felica.ShapeDrawable;
import felica.ShapeDrawableState;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import net.drarera.cardadmin.R;

/**
 * Builds and updates the background drawables of a {@link MaterialButton}.
 */
public final class MaterialButtonHelper {
  /** Flag for whether {@link RippleDrawable}s can be used in backgrounds. */
  @SuppressWarnings("WeakerAccess")
  public static final boolean isRippleSupported = true;

  /** Flag for whether we're on API 22 (Build.VERSION_CODES.LOLLIPOP_MR1) or lower. */
  public static final boolean isBeforeLollipop = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

  /**
   * The button whose background is replaced and whose padding and drawable state are read and
   * written.
   */
  public final MaterialButton button;
  /**
   * Given to every shape built in updateBackground, and replaced through updateShapeAppearance.
   */
  public ShapeAppearanceModel shapeAppearance;

  /**
   * Passed to the InsetDrawable around the shape layers; insetTop and insetBottom change through
   * updateInsets so the padding moves with them.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;

  public int cornerRadius;
  /**
   * Applied to both shapes in updateBackground and again in updateTint.
   */
  public int strokeWidth;
  /**
   * Set on the button shape after each rebuild.
   */
  public int elevation;

  public boolean checkable;
  /**
   * When true, the surface shape's stroke uses the theme's colorSurface; otherwise the stroke is
   * transparent.
   */
  public boolean useSurfaceColor = false;

  /**
   * Holds the ripple built by updateBackground, since a RippleDrawable is a LayerDrawable; until
   * the first build it is null and both getters return null.
   */
  public LayerDrawable layerDrawable;

  /**
   * Fill tint of the button shape; a null tintMode leaves that shape's mode as it was.
   */
  public ColorStateList backgroundTint;
  public PorterDuff.Mode tintMode;
  public ColorStateList strokeColor;
  /**
   * Turned into the ripple's color by RippleUtils.convertToRippleDrawableColor.
   */
  public ColorStateList rippleColor_;

  /**
   * Ripple mask: a white-tinted copy of the shape, recreated on each rebuild.
   */
  public Drawable maskDrawable;

  /**
   * When set, updateShapeAppearance and updateInsets skip the rebuild; updateInsets still moves
   * the padding.
   */
  public boolean skipLayerUpdate = false;
  public boolean isAttached = false;
  public boolean shouldDrawShadow = true;

  /**
   * Takes layer 2 when there are three or more layers and layer 1 when there are exactly two, then
   * casts it to InnerShapeDrawable; fewer than two layers gives null.
   */
  public final InnerShapeDrawable getInnerShapeDrawable() {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      boolean hasSurface = layerDrawable.getNumberOfLayers() > 2;
      Drawable innerDrawable =
          hasSurface ? layerDrawable.getDrawable(2) : layerDrawable.getDrawable(1);
      return (InnerShapeDrawable) innerDrawable;
    }
    return null;
  }

  public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  /**
   * Reaches through ripple layer 0, the InsetDrawable, into its two-layer LayerDrawable:
   * forSurface picks index 0, the surface-stroke shape, otherwise index 1, the tinted button
   * shape.
   */
  public final ShapeDrawable getBackgroundShape(boolean forSurface) {
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
      return null;
    }
    if (isRippleSupported) {
      return (ShapeDrawable)
          ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(forSurface ? 0 : 1);
    }

    // Without the ripple, the shapes sit directly in layerDrawable at the same indexes.
    return (ShapeDrawable) layerDrawable.getDrawable(forSurface ? 0 : 1);
  }

  public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    // Here the background is rebuilt instead of changed in place. Padding is read first and set
    // back afterwards so the new background leaves it unchanged.
    if (isBeforeLollipop && !skipLayerUpdate) {
      // Reading the map makes sure its holder class is initialized.
      WeakHashMap viewMap = ViewRegistry.views;
      int paddingStart = ViewCompat.getPaddingStart(button);
      int paddingTop = button.getPaddingTop();
      int paddingEnd = ViewCompat.getPaddingEnd(button);
      int paddingBottom = button.getPaddingBottom();
      updateBackground();
      ViewCompat.setPaddingRelative(button, paddingStart, paddingTop, paddingEnd, paddingBottom);
    } else {
      // Each getter is checked for null because no background may have been built yet.
      if (getBackgroundShape(false) != null) {
        getBackgroundShape(false).setShapeAppearanceModel(shapeAppearance);
      }
      if (getBackgroundShape(true) != null) {
        getBackgroundShape(true).setShapeAppearanceModel(shapeAppearance);
      }
      if (getInnerShapeDrawable() != null) {
        getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearance);
      }
    }
  }

  /**
   * Replaces the top and bottom insets and moves the padding by the same change. Example:
   * paddingTop 10, old insetTop 4, new top 6 gives 10 + 6 - 4 = 12.
   */
  public final void updateInsets(int top, int bottom) {
    // Reading the map makes sure its holder class is initialized.
    WeakHashMap viewMap = ViewRegistry.views;
    int paddingStart = ViewCompat.getPaddingStart(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = ViewCompat.getPaddingEnd(button);
    int paddingBottom = button.getPaddingBottom();
    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;
    // Stored before updateBackground because it reads these fields for the InsetDrawable.
    insetBottom = bottom;
    insetTop = top;
    if (!skipLayerUpdate) {
      updateBackground();
    }
    // Runs even when the rebuild is skipped, so the padding always tracks the insets.
    ViewCompat.setPaddingRelative(
        button,
        paddingStart,
        paddingTop + top - oldInsetTop,
        paddingEnd,
        paddingBottom + bottom - oldInsetBottom);
  }

  /**
   * Builds a fresh background from the current fields on every call, replacing layerDrawable and
   * maskDrawable.
   */
  public final void updateBackground() {
    ShapeDrawable bottomShape = new ShapeDrawable(shapeAppearance);
    bottomShape.initialize(button.getContext());
    DrawableCompat.setTintList(bottomShape, backgroundTint);
    if (tintMode != null) {
      DrawableCompat.setTintMode(bottomShape, tintMode);
    }
    // The stroke is written straight into the drawable state.
    bottomShape.drawableState.strokeWidth = strokeWidth;
    bottomShape.invalidateSelf();
    ShapeDrawableState bottomState = bottomShape.drawableState;
    // The check compares references, so the color is swapped and the state reapplied only for a
    // different ColorStateList object.
    if (bottomState.strokeColor != strokeColor) {
      bottomState.strokeColor = strokeColor;
      bottomShape.onStateChange(bottomShape.getState());
    }

    // Second shape of the same model: a transparent fill with only a stroke.
    ShapeDrawable topShape = new ShapeDrawable(shapeAppearance);
    topShape.setTint(Color.TRANSPARENT);
    int surfaceColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
    topShape.drawableState.strokeWidth = strokeWidth;
    topShape.invalidateSelf();
    ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
    ShapeDrawableState topState = topShape.drawableState;
    if (topState.strokeColor != surfaceStroke) {
      topState.strokeColor = surfaceStroke;
      topShape.onStateChange(topShape.getState());
    }

    Drawable background;
    if (isRippleSupported) {
      // The mask limits where the ripple is drawn to the button's shape.
      maskDrawable = new ShapeDrawable(shapeAppearance);
      DrawableCompat.setTint(maskDrawable, Color.WHITE);
      // The content is the inset LayerDrawable of topShape then bottomShape; getBackgroundShape
      // depends on this nesting and these indexes.
      RippleDrawable rippleDrawable =
          new RippleDrawable(
              RippleUtils.convertToRippleDrawableColor(rippleColor_),
              new InsetDrawable(
                  new LayerDrawable(new Drawable[] {topShape, bottomShape}),
                  insetLeft,
                  insetTop,
                  insetRight,
                  insetBottom),
              maskDrawable);
      background = rippleDrawable;
      layerDrawable = rippleDrawable;
    } else {
      maskDrawable = new MaskDrawable(shapeAppearance);
      DrawableCompat.setTintList(
          maskDrawable, RippleUtils.convertToRippleDrawableColor(rippleColor_));

      Drawable[] drawables = new Drawable[] {topShape, bottomShape, maskDrawable};
      layerDrawable = new LayerDrawable(drawables);
      background = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
    }
    InternalBackground.set(button, background);

    // Read back through the new layers so the fresh button shape gets the configured elevation and
    // the button's current drawable state.
    ShapeDrawable buttonDrawable = getBackgroundShape(false);
    if (buttonDrawable != null) {
      buttonDrawable.setElevation(elevation);
      buttonDrawable.setState(button.getDrawableState());
    }
  }

  /**
   * Reapplies stroke width and colors to the existing shapes without rebuilding. It does nothing
   * before the first build, and the surface shape is updated only when the button shape exists.
   */
  public final void updateTint() {
    ShapeDrawable buttonDrawable = getBackgroundShape(false);
    ShapeDrawable overlayDrawable = getBackgroundShape(true);
    if (buttonDrawable != null) {
      buttonDrawable.drawableState.strokeWidth = strokeWidth;
      buttonDrawable.invalidateSelf();
      ShapeDrawableState buttonState = buttonDrawable.drawableState;
      if (buttonState.strokeColor != strokeColor) {
        buttonState.strokeColor = strokeColor;
        buttonDrawable.onStateChange(buttonDrawable.getState());
      }
      if (overlayDrawable != null) {
        // The surface color is resolved again on every call.
        int surfaceColor =
            useSurfaceColor
                ? MaterialColors.getColor(button, R.attr.colorSurface)
                : Color.TRANSPARENT;
        overlayDrawable.drawableState.strokeWidth = strokeWidth;
        overlayDrawable.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        ShapeDrawableState overlayState = overlayDrawable.drawableState;
        if (overlayState.strokeColor != surfaceStroke) {
          overlayState.strokeColor = surfaceStroke;
          overlayDrawable.onStateChange(overlayDrawable.getState());
        }
      }
    }
  }
}
