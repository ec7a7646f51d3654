/*
 * Holds a credit balance as a currency code, a credit count and an amount, and flattens it into an
 * Android Parcel so it can be passed between components.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class CareCreditBalance(val currencyCode: String, val numberOfCredits: Int, val amount: Double) : Parcelable {
    companion object {
        @JvmField
        val EMPTY = CareCreditBalance("USD", 0, 0.0)
        @JvmField
        val CREATOR: Parcelable.Creator<CareCreditBalance> = ParcelCreatorFactory(14)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Hashing and printing take the amount first, unlike the constructor order
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = result * 31 + numberOfCredits.hashCode()
        return result * 31 + currencyCode.hashCode()
    }

    override fun toString(): String {
        return "CareCreditBalance(amount=$amount, numberOfCredits=$numberOfCredits, currencyCode=$currencyCode)"
    }

    /**
     * Fields go out as amount, count, then currency code, so any reader must take them back in
     * this order, not the constructor's.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(this.amount)
        out.writeInt(this.numberOfCredits)
        out.writeString(this.currencyCode)
    }
}
