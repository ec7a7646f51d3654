/*
 * Holds a start and end date-time pair that can be passed in a Parcel, each written with
 * writeSerializable, start before end.
 */
package com.drarivia.graphql.models.job

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory
import java.time.LocalDateTime

data class TimeBlockParsed(
    val start: LocalDateTime,
    val end: LocalDateTime
) : Parcelable {

    /**
     * Any reader of this parcel must take start before end, the order they are written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(start)
        out.writeSerializable(end)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreatorFactory<TimeBlockParsed>(3) as Parcelable.Creator<TimeBlockParsed>
    }
}
