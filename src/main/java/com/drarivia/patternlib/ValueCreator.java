package com.drarivia.patternlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of BarrelSelectorDialog.Value: reads id, start, end and third value in the order
 * writeToParcel writes them; a null string comes back as "".
 */
public final class ValueCreator implements Parcelable.Creator<BarrelSelectorDialog.Value> {
    @Override
    public BarrelSelectorDialog.Value createFromParcel(Parcel parcel) {
        BarrelSelectorDialog.Value result = new BarrelSelectorDialog.Value();
        result.id = parcel.readInt();
        String text = parcel.readString();
        result.startTime = text == null ? "" : text;
        text = parcel.readString();
        result.endTime = text == null ? "" : text;
        text = parcel.readString();
        result.thirdValue = text == null ? "" : text;
        return result;
    }

    @Override
    public BarrelSelectorDialog.Value[] newArray(int size) {
        return new BarrelSelectorDialog.Value[size];
    }
}
