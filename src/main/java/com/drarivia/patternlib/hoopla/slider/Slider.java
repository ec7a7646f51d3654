package com.drarivia.patternlib.hoopla.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.LabelFormatter;

import java.util.ArrayList;
import java.util.List;

import app.ruler.SliderListener2;

/**
 * Single-thumb slider: the Material Components slider under the pattern library's name. The
 * first commit held a copy of the library's own Slider here (on top of its package-private
 * BaseSlider, whose state only the library reaches); the getters and setters of that state are
 * the real class's and are no longer repeated here. What this class adds stays: the android:value
 * attribute, the single value read and written through the real slider, and label formatting left
 * off.
 */
public class Slider extends com.google.android.material.slider.Slider {

    public Slider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads android:value from the XML attributes. It is applied only when present, so
        // otherwise the value set up by the super constructor stays.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.value});
        if (attributes.hasValue(0)) {
            setValue(attributes.getFloat(0, 0f));
        }
        // The TypedArray must be recycled once read, whether or not the value was present.
        attributes.recycle();
        addOnChangeListener((slider, value, fromUser) -> {
            for (SliderListener2 listener : new ArrayList<>(listeners)) {
                listener.onSliderValueChanged(slider, value);
            }
        });
    }

    /** Told each value the slider moves to. */
    public final List<SliderListener2> listeners = new ArrayList<>();

    @Override
    public float getValue() {
        // Always the element at index 0, because this slider keeps one value.
        return super.getValue();
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
    }

    // Custom label formatting is not supported; the formatter is ignored.
    @Override
    public void setLabelFormatter(@Nullable LabelFormatter formatter) {
    }

    @Override
    @NonNull
    public CharSequence getAccessibilityClassName() {
        // Accessibility services see this view as a SeekBar.
        return SeekBar.class.getName();
    }
}
