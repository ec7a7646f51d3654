/*
 * Rebuilds CareBottomSheetBehavior.SavedState objects from a parcel. The class-loader variant
 * passes its loader through, the plain variant passes null, and newArray allocates typed arrays.
 */
package com.drarivia.patternlib.hoopla;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return new CareBottomSheetBehavior.SavedState(in, loader);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new CareBottomSheetBehavior.SavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new CareBottomSheetBehavior.SavedState[size];
    }
}
