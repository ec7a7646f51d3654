/*
 * Holds the in-home care details, transport, parking notes and pets, as a Parcelable whose creator
 * comes from ModelParcelCreator(15). That creator must read the fields back in the order
 * writeToParcel writes them.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class InHomeBucObject(
    var isPublicTransportAvailable: Boolean,
    var parkingNotes: String,
    var caregiverNotes: String,
    var freeParkingNotDesignated: Boolean,
    var paidParking: Boolean,
    var pets: List<PetType>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InHomeBucObject> = ModelParcelCreator(15)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (isPublicTransportAvailable) 1 else 0)
        out.writeString(parkingNotes)
        out.writeString(caregiverNotes)
        out.writeInt(if (freeParkingNotDesignated) 1 else 0)
        out.writeInt(if (paidParking) 1 else 0)
        // The count goes first so the reader knows how many pet entries follow; each pet then
        // writes itself.
        out.writeInt(pets.size)
        pets.forEach { pet ->
            pet.writeToParcel(out, flags)
        }
    }
}
