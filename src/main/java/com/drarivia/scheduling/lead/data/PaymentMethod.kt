/*
 * Parcels a stored card summary as two strings: the last four digits, then the card type's name.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

import app.model.CardType

data class PaymentMethod(
    val lastFour: String,
    val cardType: CardType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(24)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lastFour)
        // Stores the name string rather than the card type object itself.
        out.writeString(cardType.name)
    }

    override fun describeContents() = 0
}
