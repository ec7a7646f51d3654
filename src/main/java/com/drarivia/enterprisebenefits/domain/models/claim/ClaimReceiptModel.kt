/*
 * Makes one claim receipt parcelable as five strings. ClaimModel writes each of its receipts
 * inline through writeToParcel, and CREATOR handles rebuilding.
 */
package com.drarivia.enterprisebenefits.domain.models.claim

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class ClaimReceiptModel(
    val id: String,
    val name: String,
    val url: String,
    val image: String,
    val type: String
) : Parcelable {

    /**
     * Writes no count or marker, so a ClaimModel parcel stays readable only while this order is
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(image)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimReceiptModel> =
            ModelParcelCreator<ClaimReceiptModel>(26) as Parcelable.Creator<ClaimReceiptModel>
    }
}
