package com.drarivia.patternlib.hoopla.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.CornerShape;
import com.launchdarkly.sdk.android.CornerShapeFactory;

import appearance.ShapeModelBuilder;

import label.ValueFormatter;

import shape.ProgressConsumer;

/**
 * Single-thumb slider on top of BaseSlider. The single value is the first entry of getValues(),
 * and the fields it sets are inherited.
 */
public class Slider extends BaseSlider {

    public Slider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, theme.ThemeAttrs.sliderStyle);
        // Reads android:value from the XML attributes. It is applied only when present, so
        // otherwise the value set up by the super constructor stays.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.value});
        if (attributes.hasValue(0)) {
            setValue(attributes.getFloat(0, 0f));
        }
        // The TypedArray must be recycled once read, whether or not the value was present.
        attributes.recycle();
    }

    public float getValue() {
        // Always the element at index 0, because this slider keeps one value.
        return getValues().get(0);
    }

    public void setValue(float value) {
        setValues(value);
    }

    @Override
    public float getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(float valueFrom) {
        // Nothing is checked here, so valueFrom may exceed valueTo for a while. The config is
        // marked dirty and a redraw is posted.
        this.valueFrom = valueFrom;
        dirtyConfig = true;
        postInvalidate();
    }

    @Override
    public float getValueTo() {
        return valueTo;
    }

    /**
     * Same rule as setValueFrom: no range check here, only the dirty flag and a posted redraw.
     */
    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        dirtyConfig = true;
        postInvalidate();
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        // Only negative steps are rejected here. Zero is accepted, and the factor-of-range rule in
        // the message is not checked in this method.
        if (stepSize < 0.0f) {
            throw new IllegalArgumentException(String.format("The stepSize(%s) must be 0, or a factor of the valueFrom(%s)-valueTo(%s) range",
                    Float.toString(stepSize), Float.toString(valueFrom), Float.toString(valueTo)));
        }
        // An unchanged step size skips the dirty flag and the redraw.
        if (this.stepSize != stepSize) {
            this.stepSize = stepSize;
            dirtyConfig = true;
            postInvalidate();
        }
    }

    @Dimension
    public int getTrackSidePadding() {
        return trackSidePadding;
    }

    @Dimension
    public int getTrackHeight() {
        return trackHeight;
    }

    @Override
    public void setTrackHeight(@Dimension @IntRange(from = 0L) int trackHeight) {
        if (this.trackHeight != trackHeight) {
            this.trackHeight = trackHeight;
            inactiveTrackPaint.setStrokeWidth(trackHeight);
            activeTrackPaint.setStrokeWidth(this.trackHeight);
            // Tick strokes are half the track height as a float. A track height of 5 gives ticks
            // of 2.5.
            inactiveTicksPaint.setStrokeWidth(this.trackHeight / 2.0f);
            activeTicksPaint.setStrokeWidth(this.trackHeight / 2.0f);
            postInvalidate();
        }
    }

    @Dimension
    public int getTrackWidth() {
        return trackWidth;
    }

    public int getLabelBehavior() {
        return labelBehavior;
    }

    public void setLabelBehavior(int labelBehavior) {
        if (this.labelBehavior != labelBehavior) {
            this.labelBehavior = labelBehavior;
            // Label behavior changes layout, so a layout pass is requested rather than a redraw
            // alone.
            requestLayout();
        }
    }

    @NonNull
    public ColorStateList getTrackInactiveTintList() {
        return trackColorsInactive;
    }

    @Override
    public void setTrackInactiveTintList(@NonNull ColorStateList trackInactiveTintList) {
        // An equal list is ignored. Otherwise the paint takes the list's color for the current
        // drawable state.
        if (!trackInactiveTintList.equals(trackColorsInactive)) {
            trackColorsInactive = trackInactiveTintList;
            inactiveTrackPaint.setColor(getColorForState(trackInactiveTintList));
            invalidate();
        }
    }

    @NonNull
    public ColorStateList getTrackActiveTintList() {
        return trackColorsActive;
    }

    @Override
    public void setTrackActiveTintList(@NonNull ColorStateList trackActiveTintList) {
        if (!trackActiveTintList.equals(trackColorsActive)) {
            trackColorsActive = trackActiveTintList;
            activeTrackPaint.setColor(getColorForState(trackActiveTintList));
            invalidate();
        }
    }

    public int getActiveThumbIndex() {
        return activeThumbIndex;
    }

    public int getFocusedThumbIndex() {
        return focusedThumbIndex;
    }

    public void setFocusedThumbIndex(int index) {
        // The index must be in 0..values.size()-1. A value equal to the size also throws.
        if (index < 0 || index >= values.size()) {
            throw new IllegalArgumentException("index out of range");
        }
        focusedThumbIndex = index;
        // Focus is also moved in the accessibility helper, so spoken focus follows the drawn
        // focus.
        accessibilityHelper.requestFocusForThumb(index);
        postInvalidate();
    }

    @Dimension
    public int getHaloRadius() {
        return haloRadius;
    }

    @Override
    public void setHaloRadius(@Dimension @IntRange(from = 0L) int haloRadius) {
        if (haloRadius != this.haloRadius) {
            this.haloRadius = haloRadius;
            Drawable background = getBackground();
            // A ripple background draws the halo itself; otherwise the halo is redrawn here.
            if (!(getBackground() instanceof RippleDrawable) || !(background instanceof RippleDrawable)) {
                postInvalidate();
            }
        }
    }

    public void setHaloRadiusResource(@DimenRes int haloRadius) {
        setHaloRadius(getResources().getDimensionPixelSize(haloRadius));
    }

    @NonNull
    public ColorStateList getHaloTintList() {
        return haloColors;
    }

    @Override
    public void setHaloTintList(@NonNull ColorStateList haloTintList) {
        if (!haloTintList.equals(haloColors)) {
            haloColors = haloTintList;
            Drawable background = getBackground();
            if (getBackground() instanceof RippleDrawable && background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(haloTintList);
            } else {
                Paint paint = haloPaint;
                paint.setColor(getColorForState(haloTintList));
                // Alpha 63 out of 255 gives the halo about 25% opacity, whatever alpha the state
                // color had.
                paint.setAlpha(63);
                invalidate();
            }
        }
    }

    @NonNull
    public ColorStateList getTickInactiveTintList() {
        return tickColorsInactive;
    }

    @Override
    public void setTickInactiveTintList(@NonNull ColorStateList tickColorInactive) {
        if (!tickColorInactive.equals(tickColorsInactive)) {
            tickColorsInactive = tickColorInactive;
            inactiveTicksPaint.setColor(getColorForState(tickColorInactive));
            invalidate();
        }
    }

    @NonNull
    public ColorStateList getTickActiveTintList() {
        return tickColorsActive;
    }

    @Override
    public void setTickActiveTintList(@NonNull ColorStateList tickColorActive) {
        if (!tickColorActive.equals(tickColorsActive)) {
            tickColorsActive = tickColorActive;
            activeTicksPaint.setColor(getColorForState(tickColorActive));
            invalidate();
        }
    }

    @Dimension
    public int getThumbRadius() {
        return thumbRadius;
    }

    @Override
    public void setThumbRadius(@Dimension @IntRange(from = 0L) int radius) {
        if (radius != thumbRadius) {
            thumbRadius = radius;
            ProgressConsumer thumb = thumbDrawable;
            // Round thumb: every corner uses the same shape with the thumb radius as size.
            ShapeModelBuilder builder = new ShapeModelBuilder(2);
            float cornerSize = thumbRadius;
            CornerShape corner = CornerShapeFactory.create(0);
            builder.topLeftCorner = corner;
            ShapeModelBuilder.checkCornerShape(corner);
            builder.topRightCorner = corner;
            ShapeModelBuilder.checkCornerShape(corner);
            builder.bottomRightCorner = corner;
            ShapeModelBuilder.checkCornerShape(corner);
            builder.bottomLeftCorner = corner;
            ShapeModelBuilder.checkCornerShape(corner);
            builder.setAllCornerSizes(cornerSize);
            thumb.setShapeAppearanceModel(builder.build());
            // The bounds are a square anchored at the origin. A radius of 12 gives 24 by 24.
            int diameter = thumbRadius * 2;
            thumb.setBounds(0, 0, diameter, diameter);
            postInvalidate();
        }
    }

    public void setThumbRadiusResource(@DimenRes int radius) {
        setThumbRadius(getResources().getDimensionPixelSize(radius));
    }

    public float getThumbElevation() {
        // Elevation is read back from the thumb drawable's state, not from a field of this view.
        return thumbDrawable.drawableState.elevation;
    }

    @Override
    public void setThumbElevation(float elevation) {
        thumbDrawable.setElevation(elevation);
    }

    public void setThumbElevationResource(@DimenRes int elevation) {
        setThumbElevation(getResources().getDimension(elevation));
    }

    @NonNull
    public ColorStateList getTickTintList() {
        // The combined getter only works while inactive and active ticks share one list. Otherwise
        // it throws IllegalStateException.
        if (!tickColorsInactive.equals(tickColorsActive)) {
            throw new IllegalStateException("The inactive and active ticks are different colors. Use the getTickColorInactive() and getTickColorActive() methods instead.");
        }
        return tickColorsActive;
    }

    public void setTickTintList(@NonNull ColorStateList tickColor) {
        // Sets both tick lists. Each setter redraws only if its own list changed.
        setTickInactiveTintList(tickColor);
        setTickActiveTintList(tickColor);
    }

    @NonNull
    public ColorStateList getTrackTintList() {
        // Same rule as ticks: this throws unless both track lists are equal.
        if (!trackColorsInactive.equals(trackColorsActive)) {
            throw new IllegalStateException("The inactive and active parts of the track are different colors. Use the getInactiveTrackColor() and getActiveTrackColor() methods instead.");
        }
        return trackColorsActive;
    }

    public void setTrackTintList(@NonNull ColorStateList trackColor) {
        setTrackInactiveTintList(trackColor);
        setTrackActiveTintList(trackColor);
    }

    // Custom label formatting is not supported; the formatter is ignored.
    public void setLabelFormatter(@Nullable ValueFormatter formatter) {
    }

    @NonNull
    public ColorStateList getThumbTintList() {
        return thumbDrawable.drawableState.fillColor;
    }

    public void setThumbTintList(@NonNull ColorStateList thumbColor) {
        thumbDrawable.setFillColor(thumbColor);
    }

    public ProgressConsumer getThumbDrawable() {
        return thumbDrawable;
    }

    @Override
    @NonNull
    public CharSequence getAccessibilityClassName() {
        // Accessibility services see this view as a SeekBar.
        return SeekBar.class.getName();
    }
}
