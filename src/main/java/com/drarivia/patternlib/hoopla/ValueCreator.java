/*
 * Rebuilds a HooplaBarrelSelectorDialog.Value from a parcel by reading the index and then the
 * primary, secondary and tertiary strings, in that order. Whatever writes a Value must therefore
 * write the same fields in the same order. A null string becomes empty, so the three text fields
 * are never null after reading.
 */
package com.drarivia.patternlib.hoopla;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueCreator implements Parcelable.Creator {
    @Override
    public HooplaBarrelSelectorDialog.Value createFromParcel(Parcel parcel) {
        HooplaBarrelSelectorDialog.Value result = new HooplaBarrelSelectorDialog.Value();
        result.index = parcel.readInt();
        String text = parcel.readString();
        if (text == null) {
            text = "";
        }
        result.primaryValue = text;
        text = parcel.readString();
        if (text == null) {
            text = "";
        }
        result.secondaryValue = text;
        text = parcel.readString();
        if (text == null) {
            text = "";
        }
        result.tertiaryValue = text;
        return result;
    }

    @Override
    public HooplaBarrelSelectorDialog.Value[] newArray(int size) {
        return new HooplaBarrelSelectorDialog.Value[size];
    }
}
