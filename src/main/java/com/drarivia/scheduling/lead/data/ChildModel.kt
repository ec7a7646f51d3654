/*
 * Describes a child by age in months plus optional year bounds, parcelled with a presence flag
 * before each optional value.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class ChildModel(val ageInMonths: Int, val maxAgeInYears: Int?, val minAgeInYears: Int?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildModel> = ParcelCreatorFactory(16)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable bound becomes 0 when absent, or 1 followed by the value, and the maximum comes
     * before the minimum; for example, 30 months with max 5 and min null writes 30, 1, 5, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.ageInMonths)
        if (this.maxAgeInYears == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.maxAgeInYears)
        }
        if (this.minAgeInYears == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.minAgeInYears)
        }
    }
}
