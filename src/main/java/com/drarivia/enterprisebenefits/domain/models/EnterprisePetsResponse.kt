/*
 * Wraps a list of pets and parcels it as a count followed by each pet, written inline by the pet's
 * own writeToParcel.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class EnterprisePetsResponse(
    val pets: ArrayList<ReimbursePetModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this count and then calls ReimbursePetModel's creator that many
        // times. Each pet's read and write must therefore consume the same fields, or every later
        // pet would be read from the wrong position.
        out.writeInt(pets.size)
        pets.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EnterprisePetsResponse> {
        override fun createFromParcel(parcel: Parcel): EnterprisePetsResponse {
            val pets = ArrayList<ReimbursePetModel>().apply {
                repeat(parcel.readInt()) {
                    add(ReimbursePetModel.CREATOR.createFromParcel(parcel))
                }
            }

            return EnterprisePetsResponse(pets)
        }

        override fun newArray(size: Int): Array<EnterprisePetsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
