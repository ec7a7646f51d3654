/*
 * Carries a job identifier and hourly rate for a scheduling flow, parcelled as a string followed
 * by a double.
 */
package com.drarivia.sdk.uiargs

import android.os.Parcel
import android.os.Parcelable

import parcelcreators.ArgsCreator

data class OTCJobDetails(
    val jobID: String,
    val hourlyRate: Double,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(jobID)
        // The double is written after the ID; any reader must use this order.
        out.writeDouble(hourlyRate)
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator(20)
    }
}
