/*
 * Carries an invitation id, a job total and a sub text between Android components as a Parcelable.
 * writeToParcel writes the three strings in a fixed order, and Creator must read them back in that
 * same order. CREATOR is exposed as a static field for the platform to find.
 */
package com.drarivia.scheduling.models

import android.os.Parcel
import android.os.Parcelable

data class QualityAcceptanceData(
    val invitationId: String = "",
    val jobTotal: String = "",
    val goodFitSubText: String = "",
) : Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invitationId)
        out.writeString(jobTotal)
        out.writeString(goodFitSubText)
    }

    class Creator : Parcelable.Creator<QualityAcceptanceData> {
        /**
         * The non-null assertions throw if the parcel holds a null string at any of the three
         * positions.
         */
        override fun createFromParcel(parcel: Parcel): QualityAcceptanceData =
            QualityAcceptanceData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<QualityAcceptanceData?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QualityAcceptanceData> = Creator()
    }
}
