package com.drarivia.sdk.experience

import android.os.Parcel
import android.os.Parcelable

/** Consumes the placeholder int SchedulerInterface.OTCSource.Normal writes and gives the object. */
class NormalCreator : Parcelable.Creator<SchedulerInterface.OTCSource.Normal> {
    override fun createFromParcel(parcel: Parcel): SchedulerInterface.OTCSource.Normal {
        parcel.readInt()
        return SchedulerInterface.OTCSource.Normal
    }

    override fun newArray(size: Int): Array<SchedulerInterface.OTCSource.Normal?> = arrayOfNulls(size)
}
