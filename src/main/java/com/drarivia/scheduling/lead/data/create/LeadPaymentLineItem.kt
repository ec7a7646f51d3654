/*
 * Describes one priced row of a payment breakdown, with an optional premium price and metadata,
 * and parcels it in a fixed field order. It also derives display flags and labels from the prices
 * in every constructor, so they are rebuilt when a parcel is read back.
 */
package com.drarivia.scheduling.lead.data.create

import android.os.Parcel
import android.os.Parcelable
import util.formatPrice

data class LeadPaymentLineItem(
    val type: String,
    val price: PaymentPrice,
    val premiumPrice: PaymentPrice? = null,
    val displayName: String,
    val metadata: LineItemMetadata?,
    val displayNameId: Int = -1
) : Parcelable {
  /**
   * The required price has no flag and is read directly, while the two nullable objects are read
   * only after a nonzero flag.
   */
  private constructor(
      parcel: Parcel
  ) : this(
      parcel.readString().orEmpty(),
      PaymentPrice.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else PaymentPrice.CREATOR.createFromParcel(parcel),
      parcel.readString().orEmpty(),
      if (parcel.readInt() == 0) null else LineItemMetadata.CREATOR.createFromParcel(parcel),
      parcel.readInt(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    price.writeToParcel(parcel, flags)
    if (premiumPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      premiumPrice.writeToParcel(parcel, flags)
    }
    parcel.writeString(displayName)
    if (metadata == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      metadata.writeToParcel(parcel, flags)
    }
    parcel.writeInt(displayNameId)
  }

  override fun describeContents(): Int {
    return 0
  }

  // Amounts below a millionth count as zero.
  val hasPrice: Boolean = !(price.amount < .000001)

  val priceLabel: String = price.amount.formatPrice()

  /**
   * This is true only when the premium price is more than a millionth below the regular price. For
   * example, a price of 20.0 with a premium of 15.0 gives 5.0, so true, while equal prices give
   * false.
   */
  val hasPremiumDiscount =
      premiumPrice != null && price.amount - premiumPrice.amount > .000001

  /**
   * A missing premium price is never free, but a premium of 0.0 or any negative amount counts as
   * free.
   */
  val isPremiumFree =
      premiumPrice != null && premiumPrice.amount < .000001

  val premiumPriceLabel: String? = premiumPrice?.amount?.formatPrice()

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LeadPaymentLineItem> =
        object : Parcelable.Creator<LeadPaymentLineItem> {
          override fun createFromParcel(parcel: Parcel): LeadPaymentLineItem =
              LeadPaymentLineItem(parcel)

          override fun newArray(size: Int): Array<LeadPaymentLineItem?> = arrayOfNulls(size)
        }
  }
}
