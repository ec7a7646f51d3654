package com.drarivia.patternlib.hoopla.slider;

import android.os.Parcel;
import android.os.Parcelable;

import runtime.Intrinsics;

public final class RulerSliderStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");

        // The super state is read first. The int value must come after it, in the order it was
        // written.
        RulerSlider.SavedState slider = new RulerSlider.SavedState(in);

        slider.value = in.readInt();

        return slider;
    }

    @Override
    public final Object[] newArray(int size) {
        return new RulerSlider.SavedState[size];
    }
}
