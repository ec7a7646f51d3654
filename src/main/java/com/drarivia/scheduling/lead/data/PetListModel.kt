/*
 * Parcels a list of pets as a count followed by one entry per pet.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

data class PetListModel(val pets: ArrayList<PetModel>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(25)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size first, then each pet
        out.writeInt(pets.size)
        // Each pet goes through writeParcelable, which also records the pet's class name before
        // its fields.
        pets.forEach { out.writeParcelable(it, flags) }
    }

    override fun describeContents() = 0
}
