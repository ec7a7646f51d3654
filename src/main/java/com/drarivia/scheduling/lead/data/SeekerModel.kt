/*
 * Parcels a seeker as a hire count followed by the member record, which its own writer adds
 * inline.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

data class SeekerModel(
    val caregiverHiredCountval: Int,
    val member: MemberModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(29)
    }

    /**
     * Zero reports no file descriptors among the contents.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(caregiverHiredCountval)
        member.writeToParcel(out, flags)
    }
}
