/*
 * Holds one receipt's id, name, url, image and type, and writes them to a Parcel as five strings
 * in that order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

import ib.ModelParcelCreator

data class ReceiptReimburseInput(
    val id: String,
    val name: String,
    val url: String,
    val image: String,
    val type: String
) :
    Parcelable {

    /**
     * A Parcel is read back in write order, so reordering these writes changes which field each
     * string lines up with.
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
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptReimburseInput> =
            ModelParcelCreator(22)
    }
}
