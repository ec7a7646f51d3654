/*
 * Rebuilds a BaseSlider.SliderState from a Parcel. The state's own constructor reads first, then
 * valueFrom, valueTo, the values list, stepSize and focus, in a fixed order that has to match the
 * order the state was written in.
 */
package com.drarivia.patternlib.hoopla.slider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BaseSliderStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        BaseSlider.SliderState state = new BaseSlider.SliderState(parcel);
        state.valueFrom = parcel.readFloat();
        state.valueTo = parcel.readFloat();
        state.values = new ArrayList();
        // The values list is read with Float's class loader into a fresh ArrayList.
        parcel.readList(state.values, Float.class.getClassLoader());
        state.stepSize = parcel.readFloat();
        state.hasFocus = parcel.createBooleanArray()[0];
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BaseSlider.SliderState[size];
    }
}
