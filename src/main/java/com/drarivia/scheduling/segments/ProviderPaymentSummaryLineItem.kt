/*
 * Holds one labelled payment summary line and writes its four strings, including a possibly null
 * information, to a Parcel in declaration order, which any reader must follow.
 */
package com.drarivia.scheduling.segments

import android.os.Parcel
import android.os.Parcelable
import util.ParcelCreator

data class ProviderPaymentSummaryLineItem(
    val label: String,
    val value: String,
    val information: String?,
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
        out.writeString(information)
        out.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProviderPaymentSummaryLineItem> = ParcelCreator(12)
    }
}
