/*
 * Holds one claim's fields, each with a default, and flattens them into an Android Parcel so a
 * claim can pass between components. writeToParcel writes the fields in declaration order,
 * booleans as 1 or 0 and enums by name, then appends the receipts. CREATOR, built by
 * ModelParcelCreator, is what Android calls to rebuild an instance, so its read order must match
 * this write order.
 */
package com.drarivia.enterprisebenefits.domain.models.claim

import android.os.Parcel
import android.os.Parcelable
import claimtypes.ClaimStatus
import claimtypes.ClaimType
import ib.ModelParcelCreator

data class ClaimModel(
    val id: String = "",
    val name: String = "",
    val careList: List<String> = listOf(),
    val startTime: String = "",
    var isPastClaim: Boolean = false,
    val editable: Boolean = false,
    val endTime: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val dateEditable: Boolean = false,
    val reason: String = "",
    val reasonEditable: Boolean = false,
    val type: ClaimType = ClaimType.IDLE,
    val location: String = "",
    val locationEditable: Boolean = false,
    val providerName: String = "",
    val providerPhone: String = "",
    val providerRelation: String = "",
    val rate: String = "",
    val status: ClaimStatus = ClaimStatus.NEW,
    val daysUsed: Int = 0,
    val photo: String = "",
    val receipts: List<ClaimReceiptModel> = listOf(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(careList)
        parcel.writeString(startTime)
        // Booleans are written as Int 1 or 0, so isPastClaim set to true writes 1.
        parcel.writeInt(if (isPastClaim) 1 else 0)
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeString(endTime)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(if (dateEditable) 1 else 0)
        parcel.writeString(reason)
        parcel.writeInt(if (reasonEditable) 1 else 0)
        // Enums are written as their constant name, so the default IDLE writes the string "IDLE".
        // Renaming a constant changes what goes into the parcel.
        parcel.writeString(type.name)
        parcel.writeString(location)
        parcel.writeInt(if (locationEditable) 1 else 0)
        parcel.writeString(providerName)
        parcel.writeString(providerPhone)
        parcel.writeString(providerRelation)
        parcel.writeString(rate)
        parcel.writeString(status.name)
        parcel.writeInt(daysUsed)
        parcel.writeString(photo)
        // Receipt count, then each receipt written inline
        parcel.writeInt(receipts.size)
        // An empty list writes only the count 0. A list of two writes 2 followed by two runs of
        // five strings each, with no separators. The reader must take its item count from that
        // leading Int.
        for (receipt in receipts) {
            receipt.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimModel> = ModelParcelCreator<ClaimModel>(25) as Parcelable.Creator<ClaimModel>
    }
}
