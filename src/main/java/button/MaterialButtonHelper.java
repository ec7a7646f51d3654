/*
 * Holds a button's styling values and pushes them into the drawables nested inside its ripple
 * background. Lookups walk a fixed layer structure. Layer 0 of the ripple is an inset wrapping a
 * layer list of a surface shape and a main shape, and a further layer is the inner corner layer.
 * `replaceBackground` copies the radius and colours into those shapes, and
 * `setShapeAppearanceModel` spreads one model to all of them.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import theme.ThemeColors;

import com.google.android.material.button.MaterialButton;

import shape.CornerSizeLayer;
import shape.ProgressConsumer;
import shape.ShapeAppearanceModel;
import shape.ShapeDrawableState;

import attrs.ThemeAttr;

public final class MaterialButtonHelper {
    public boolean checkable;
    public final MaterialButton button;
    public int cornerRadius;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeModel;
    public ProgressConsumer shapeDrawable;
    public int insetBottom = 0;
    public boolean fillSurfaceColor = false;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public RippleDrawable rippleDrawable;
    public int insetTop = 0;
    public int insetLeft = 0;
    public int insetRight = 0;
    public boolean stateLocked = false;
    public boolean stateDirty = false;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeModel = shapeAppearanceModel;
    }

    /**
     * Returns null when there is no ripple or it has at most one layer. With three or more layers,
     * index 2 is taken, so a ripple with 3 layers yields layer 2 and one with 2 layers yields
     * layer 1.
     */
    public final CornerSizeLayer getInnerLayer() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (CornerSizeLayer) this.rippleDrawable.getDrawable(2);
        }
        return (CornerSizeLayer) this.rippleDrawable.getDrawable(1);
    }

    /**
     * Unwraps layer 0 as InsetDrawable, then LayerDrawable, then picks index 0 when `surface` is
     * true and index 1 otherwise. These casts assume that exact nesting.
     */
    public final ProgressConsumer getShapeDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (ProgressConsumer) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
    }

    public final void replaceBackground() {
        ProgressConsumer shapeDrawable = getShapeDrawable(false);
        ProgressConsumer surfaceDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            // The int radius is widened to float for the drawable state.
            float radius = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            ShapeDrawableState shapeDrawableState = shapeDrawable.state;
            shapeDrawableState.cornerRadius = radius;
            // Invalidates after the radius change so the new corners are drawn.
            shapeDrawable.invalidateSelf();
            // Compares by reference, so `onStateChange` runs whenever a different ColorStateList
            // instance is given, even if it holds the same colours.
            if (shapeDrawableState.strokeColor != colorStateList) {
                shapeDrawableState.strokeColor = colorStateList;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            // The surface shape is updated only when the main shape exists.
            if (surfaceDrawable != null) {
                float surfaceRadius = this.cornerRadius;
                // With `fillSurfaceColor` off, the colour is 0, which is fully transparent.
                int color = this.fillSurfaceColor ? ThemeColors.getViewStyleId(ThemeAttr.colorSurface, this.button) : 0;
                ShapeDrawableState surfaceState = surfaceDrawable.state;
                surfaceState.cornerRadius = surfaceRadius;
                surfaceDrawable.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(color);
                if (surfaceState.strokeColor != valueOf) {
                    surfaceState.strokeColor = valueOf;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }

    /**
     * The model is stored even when no drawable exists yet. Each getter is called twice, so the
     * layer lookup runs again for the call.
     */
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeModel = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerLayer() != null) {
            getInnerLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }
}
