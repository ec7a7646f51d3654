/*
 * Saved-state holder for a view that keeps the parent's saved state next to a reorder view state,
 * so both survive in one parcel. writeToParcel writes superState and then viewModelState, and the
 * creator reads them back in that same order and rebuilds the wrapper through its constructor.
 * equals, hashCode and toString compare and print both fields by value.
 */
package com.drarivia.member.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;


public final class PhotosReorderViewModelStateWrapper extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new ViewModelStateWrapperCreator();
    /**
     * Also passed to the BaseSavedState constructor; kept here so writeToParcel and equals can
     * reach it.
     */
    public final Parcelable superState;
    /**
     * May be null; equals, hashCode and toString all handle null here.
     */
    public final PhotosReorderViewModelState viewModelState;

    public PhotosReorderViewModelStateWrapper(Parcelable parcelable, PhotosReorderViewModelState photosReorderViewModelState) {
        super(parcelable);
        this.superState = parcelable;
        this.viewModelState = photosReorderViewModelState;
    }

    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhotosReorderViewModelStateWrapper) {
                PhotosReorderViewModelStateWrapper photosReorderViewModelStateWrapper = (PhotosReorderViewModelStateWrapper) obj;
                if (!Intrinsics.areEqual(this.superState, photosReorderViewModelStateWrapper.superState) || !Intrinsics.areEqual(this.viewModelState, photosReorderViewModelStateWrapper.viewModelState)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Computed as 31 times the superState hash plus the viewModelState hash, with null counting as
     * 0; for example, hashes 2 and 5 give 67.
     */
    public int hashCode() {
        Parcelable parcelable = this.superState;
        int i = 0;
        int hashCode = (parcelable != null ? parcelable.hashCode() : 0) * 31;
        PhotosReorderViewModelState photosReorderViewModelState = this.viewModelState;
        if (photosReorderViewModelState != null) {
            i = photosReorderViewModelState.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PhotosReorderViewModelStateWrapper(superState=");
        builder.append(this.superState);
        builder.append(", viewModelState=");
        builder.append(this.viewModelState);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Field order here must match the reads in createFromParcel, because parcel values are
     * positional.
     */
    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.superState, i);
        parcel.writeParcelable(this.viewModelState, i);
    }

    public static final class ViewModelStateWrapperCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Both reads use this class's loader to resolve Parcelable classes; if the second
            // value is of another type, the cast throws ClassCastException.
            return new PhotosReorderViewModelStateWrapper(parcel.readParcelable(PhotosReorderViewModelStateWrapper.class.getClassLoader()), (PhotosReorderViewModelState) parcel.readParcelable(PhotosReorderViewModelStateWrapper.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new PhotosReorderViewModelStateWrapper[i];
        }
    }
}
