/*
 * Parcels a recurring time slot with an optional id and an optional list of rule strings.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

data class RecurrenceRule(
    val id: String?,
    val startTime: String,
    val endTime: String,
    val rules: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(27)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order is id, rules, startTime, endTime, which differs from the declaration
        // order, so a reader must follow this sequence.
        out.writeString(id)
        out.writeStringList(rules)
        out.writeString(startTime)
        out.writeString(endTime)
    }

    override fun describeContents() = 0
}
