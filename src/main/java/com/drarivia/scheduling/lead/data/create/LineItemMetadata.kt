/*
 * Wraps a single optional description for a line item and parcels it as one string, so a null
 * description survives the round trip as null.
 */
package com.drarivia.scheduling.lead.data.create

import android.os.Parcel
import android.os.Parcelable

data class LineItemMetadata(val description: String?) : Parcelable {
  private constructor(
      parcel: Parcel
  ) : this(parcel.readString())

  /**
   * No presence flag is written here, because LeadPaymentLineItem writes its own flag before
   * calling this method.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LineItemMetadata> =
        object : Parcelable.Creator<LineItemMetadata> {
          override fun createFromParcel(parcel: Parcel): LineItemMetadata = LineItemMetadata(parcel)

          override fun newArray(size: Int): Array<LineItemMetadata?> = arrayOfNulls(size)
        }
  }
}
