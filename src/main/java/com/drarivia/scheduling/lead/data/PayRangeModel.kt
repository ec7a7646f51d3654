/*
 * Holds a range of hourly rates and parcels it as two nested rate records.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

data class PayRangeModel(
    val hourlyRateFrom: HourlyRateModel,
    val hourlyRateTo: HourlyRateModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(23)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The rates are written inline with no type header, so the "from" rate's data sits
        // directly before the "to" rate's.
        hourlyRateFrom.writeToParcel(out, flags)
        hourlyRateTo.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

}
