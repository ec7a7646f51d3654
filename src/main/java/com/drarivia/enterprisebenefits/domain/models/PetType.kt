/*
 * Lists the pet choices, each pairing a string resource from StringIds with a fixed text id, and
 * parcels an entry as nothing but its constant name.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

import ib.ModelParcelCreator

import rc.StringIds

enum class PetType(val pet: Int, val id: String) : Parcelable {
    CAT(StringIds.pet_cat, "id_cat"),
    SMALL_DOG(StringIds.pet_small_dog, "id_small_dog"),
    LARGE_DOG(StringIds.pet_large_dog, "id_large_dog"),
    NO_PET(StringIds.pet_no_pets, "id_no_pets"),
    OTHER(StringIds.pet_other, "id_other");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetType> = ModelParcelCreator(20)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so renaming a constant changes what goes into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

}
