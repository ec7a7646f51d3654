/*
 * Parcels a time block as its start string followed by its end string, with no parsing or
 * validation of either.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import no.IndexedCreator

data class TimeBlockModel(
    val start: String,
    val end: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = IndexedCreator(1)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(start)
        out.writeString(end)
    }

    override fun describeContents() = 0

}
