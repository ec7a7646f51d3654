/*
 * Parcelable singleton state for the photo reorder view that carries no data. Writing stores a
 * single int 1, and the creator maps any nonzero int back to the shared INSTANCE and 0 to null, so
 * a round trip always yields the same object.
 */
package com.drarivia.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PhotosReorderCustomViewModelState implements PhotosReorderViewModelState {
    public static final PhotosReorderCustomViewModelState INSTANCE = new PhotosReorderCustomViewModelState();
    /**
     * Raw Creator that the Parcelable machinery uses to rebuild the state; its array factory
     * returns typed PhotosReorderCustomViewModelState arrays.
     */
    public static final Parcelable.Creator CREATOR = new CustomViewModelStateCreator();

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(1);
    }

    public static final class CustomViewModelStateCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return parcel.readInt() != 0 ? PhotosReorderCustomViewModelState.INSTANCE : null;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new PhotosReorderCustomViewModelState[i];
        }
    }
}
