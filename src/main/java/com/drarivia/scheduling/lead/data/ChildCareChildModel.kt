/*
 * Carries one child's age in months with minimum and maximum ages in years, and parcels the three
 * as plain ints.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class ChildCareChildModel(val ageInMonths: Int, val minAgeInYears: Int, val maxAgeInYears: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildCareChildModel> = ParcelCreatorFactory(15)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is months, minimum, maximum, and a reader must follow it exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.ageInMonths)
        out.writeInt(this.minAgeInYears)
        out.writeInt(this.maxAgeInYears)
    }
}
