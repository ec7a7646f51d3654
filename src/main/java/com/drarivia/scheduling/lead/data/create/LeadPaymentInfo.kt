/*
 * Holds the price breakdown for one caregiver's lead and moves it through an Android Parcel. The
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR is the entry point that calls it, so adding or moving a field means changing both sides
 * together. Each nullable price is preceded by an int flag, and the line items by their count.
 */
package com.drarivia.scheduling.lead.data.create

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs
import util.formatPrice

data class LeadPaymentInfo(
    val caregiverId: String,
    val hourlyRate: Double,
    val numberOfHours: Double,
    val p2pAmount: Double,
    val numberOfCareCredits: Int,
    val redeemableCareCredits: Double,
    val redeemableCareCreditsLabel: String = "",
    val transactionFee: Double,
    val transactionFeeLabel: String = "",
    val total: Double,
    val premiumTotal: PaymentPrice? = null,
    val currencyCode: String,
    val lineItems: List<LeadPaymentLineItem> = emptyList(),
    val totalFeesAndTax: PaymentPrice? = null,
    val premiumTotalFeesAndTax: PaymentPrice? = null,
) : Parcelable {
  /**
   * Null strings come back as empty strings, so a null written here never returns as null. Each
   * nullable price is read only when the int before it is nonzero.
   */
  private constructor(
      parcel: Parcel
  ) : this(
      parcel.readString().orEmpty(),
      parcel.readDouble(),
      parcel.readDouble(),
      parcel.readDouble(),
      parcel.readInt(),
      parcel.readDouble(),
      parcel.readString().orEmpty(),
      parcel.readDouble(),
      parcel.readString().orEmpty(),
      parcel.readDouble(),
      if (parcel.readInt() == 0) null else PaymentPrice.CREATOR.createFromParcel(parcel),
      parcel.readString().orEmpty(),
      List(parcel.readInt()) { LeadPaymentLineItem.CREATOR.createFromParcel(parcel) },
      if (parcel.readInt() == 0) null else PaymentPrice.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else PaymentPrice.CREATOR.createFromParcel(parcel),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(caregiverId)
    parcel.writeDouble(hourlyRate)
    parcel.writeDouble(numberOfHours)
    parcel.writeDouble(p2pAmount)
    parcel.writeInt(numberOfCareCredits)
    parcel.writeDouble(redeemableCareCredits)
    parcel.writeString(redeemableCareCreditsLabel)
    parcel.writeDouble(transactionFee)
    parcel.writeString(transactionFeeLabel)
    parcel.writeDouble(total)
    // The reader checks only for 0, so any other flag value would also count as present.
    if (premiumTotal == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      premiumTotal.writeToParcel(parcel, flags)
    }
    parcel.writeString(currencyCode)
    // The size goes first so the reader knows how many items to build, and each item then writes
    // itself inline with no separator.
    parcel.writeInt(lineItems.size)
    lineItems.forEach { it.writeToParcel(parcel, flags) }
    if (totalFeesAndTax == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      totalFeesAndTax.writeToParcel(parcel, flags)
    }
    if (premiumTotalFeesAndTax == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      premiumTotalFeesAndTax.writeToParcel(parcel, flags)
    }
  }

  // Formatted gap between the premium total and the regular total.
  val premiumFeeDifferenceLabel: String? =
      premiumTotal?.let { abs(it.amount - total).formatPrice() }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LeadPaymentInfo> =
        object : Parcelable.Creator<LeadPaymentInfo> {
          override fun createFromParcel(parcel: Parcel): LeadPaymentInfo = LeadPaymentInfo(parcel)

          override fun newArray(size: Int): Array<LeadPaymentInfo?> = arrayOfNulls(size)
        }
  }
}
