/*
 * Carries a single past-or-upcoming flag to the bookings list, parcelled as an int.
 */
package com.drarivia.sdk.uiargs

import android.os.Parcel
import android.os.Parcelable

import parcelcreators.ArgsCreator

data class BookingsListArgs(
    val isPastBooking: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The flag is written as 1 for true and 0 for false.
        out.writeInt(if (isPastBooking) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator(17)
    }
}
