/*
 * Rebuilds a RulerSlider.SavedState from a Parcel: the state's constructor reads its part first,
 * then one int becomes savedValue; newArray gives the typed arrays Parcelable needs.
 */
package com.drarivia.patternlib.hoopla.slider;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RulerSliderStateCreator implements Parcelable.Creator<RulerSlider.SavedState> {
    @Override
    public final RulerSlider.SavedState createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");

        RulerSlider.SavedState slider = new RulerSlider.SavedState(in);

        slider.savedValue = in.readInt();

        return slider;
    }

    @Override
    public final RulerSlider.SavedState[] newArray(int size) {
        return new RulerSlider.SavedState[size];
    }
}
