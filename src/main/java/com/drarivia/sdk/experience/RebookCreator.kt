/*
 * The two strings must be read in the order they were written, or the UUID and first name swap.
 */
package com.drarivia.sdk.experience

import android.os.Parcel
import android.os.Parcelable

/** Reads back SchedulerInterface.OTCSource.Rebook in its write order: UUID, then first name. */
class RebookCreator : Parcelable.Creator<SchedulerInterface.OTCSource.Rebook> {
    override fun createFromParcel(parcel: Parcel): SchedulerInterface.OTCSource.Rebook {
        val providerUUID = parcel.readString()
        // A null first name becomes an empty string, while a null UUID is passed on as it is.
        val providerFirstName = parcel.readString() ?: ""
        return SchedulerInterface.OTCSource.Rebook(providerUUID, providerFirstName)
    }

    override fun newArray(size: Int): Array<SchedulerInterface.OTCSource.Rebook?> = arrayOfNulls(size)
}
