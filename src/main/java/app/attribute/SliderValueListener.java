/*
 * Receives slider value changes, casts the source to Slider and checks it is non-null, and takes
 * no other action.
 */
package app.attribute;

import app.ruler.SliderListener2;

import com.drarivia.patternlib.hoopla.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class SliderValueListener implements SliderListener2 {
    @Override // app.ruler.SliderListener2
    public final void onSliderValueChanged(Object obj, float value) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
    }
}
