/*
 * Wraps a single hourly rate amount as a Parcelable value so it can be passed between components.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class HourlyRateModel(val amount: Double) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyRateModel> = ParcelCreatorFactory(18)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only this one double.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(this.amount)
    }
}
