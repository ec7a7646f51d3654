/*
 * createFromParcel reads a single string, possibly null, and passes it on unchanged as the
 * provider UUID; newArray gives an all-null array of the asked size.
 */
package com.drarivia.sdk.experience

import android.os.Parcel
import android.os.Parcelable

/** Reads back what SchedulerInterface.OTCSource.BookNow.writeToParcel wrote: the provider UUID. */
class BookNowCreator : Parcelable.Creator<SchedulerInterface.OTCSource.BookNow> {
    override fun createFromParcel(parcel: Parcel): SchedulerInterface.OTCSource.BookNow =
        SchedulerInterface.OTCSource.BookNow(parcel.readString())

    override fun newArray(size: Int): Array<SchedulerInterface.OTCSource.BookNow?> = arrayOfNulls(size)
}
