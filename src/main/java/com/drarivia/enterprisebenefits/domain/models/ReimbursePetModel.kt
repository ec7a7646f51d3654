/*
 * Holds one pet entry for a reimbursement, with its id, type, name and selection flag. It parcels
 * these as three strings followed by an Int.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

import ib.ModelParcelCreator

data class ReimbursePetModel(val petId: String,
                             var petType: String,
                             var name: String,
                             var isSelected: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(petId)
        parcel.writeString(petType)
        parcel.writeString(name)
        // isSelected is stored as 1 for true and 0 for false.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursePetModel> =
            ModelParcelCreator(24)
    }
}
