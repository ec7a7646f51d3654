/*
 * Pairs an amount with its currency code and parcels both, amount first. It keeps the generated
 * data class equals but supplies its own hashCode and toString.
 */
package com.drarivia.scheduling.lead.data.create

import android.os.Parcel
import android.os.Parcelable

data class PaymentPrice(
    val currencyCode: String,
    val amount: Double,
) : Parcelable {
  // The amount is written before the currency code.
  private constructor(
      parcel: Parcel
  ) : this(
      amount = parcel.readDouble(),
      currencyCode = parcel.readString().orEmpty(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(amount)
    parcel.writeString(currencyCode)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The hash combines both fields, the same ones the generated equals compares, so equal prices
   * get equal hashes.
   */
  override fun hashCode(): Int {
    return amount.hashCode() * 31 + currencyCode.hashCode()
  }

  /**
   * Lists amount before currencyCode, the same order the parcel uses.
   */
  override fun toString(): String {
    return "PaymentPrice(amount=$amount, currencyCode=$currencyCode)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentPrice> =
        object : Parcelable.Creator<PaymentPrice> {
          override fun createFromParcel(parcel: Parcel): PaymentPrice = PaymentPrice(parcel)

          override fun newArray(size: Int): Array<PaymentPrice?> = arrayOfNulls(size)
        }
  }
}
