/*
 * Carries a start and end time and a start and end date as four non-null strings, and writes them
 * into an Android Parcel, while the companion CREATOR serves the reverse direction.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class Availability(
    val startTime: String,
    val endTime: String,
    val startDate: String,
    val endDate: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Availability> = ModelParcelCreator(4)
    }

    override fun describeContents() = 0
    /**
     * The writes go in declaration order, and any reader of this parcel must take them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(startDate)
        dest.writeString(endDate)
    }
}
