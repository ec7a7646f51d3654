/*
 * Parcels a pet as its breed followed by its name.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

open class PetModel(
    open val breed: String,
    open val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(26)
    }

    /**
     * This method is final, so subclasses keep this layout, but overriding breed or name changes
     * the values written.
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(breed)
        out.writeString(name)
    }

    final override fun describeContents() = 0

}
