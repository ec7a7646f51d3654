/*
 * Describes one center, with its address, hours, age range, distance and a mutable selection flag.
 * It flattens all fifteen properties into an Android Parcel in declaration order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class BucCenterObject(
    val id: String,
    val logoUrl: String,
    val name: String,
    val distance: Int,
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val state: String,
    val zip: String,
    val openingTime: String,
    val closingTime: String,
    val minAgeServed: String,
    val maxAgeServed: String,
    var isChecked: Boolean,
    val centerNumber: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BucCenterObject> = ModelParcelCreator(6)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(logoUrl)
        dest.writeString(name)
        // distance and the isChecked flag are the only two values written with writeInt; every
        // other value uses writeString.
        dest.writeInt(distance)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(openingTime)
        dest.writeString(closingTime)
        dest.writeString(minAgeServed)
        dest.writeString(maxAgeServed)
        // The flag is stored as an int, 1 for checked and 0 otherwise, and must be read back the
        // same way.
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(centerNumber)
    }
}
