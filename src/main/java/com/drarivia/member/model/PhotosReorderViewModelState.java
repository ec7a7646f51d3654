/*
 * Parcelable type for reorder view states, so any implementation can be saved in a parcel.
 */
package com.drarivia.member.model;

import android.os.Parcelable;

public interface PhotosReorderViewModelState extends Parcelable {
}
