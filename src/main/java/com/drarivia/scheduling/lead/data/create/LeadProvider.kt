/*
 * Carries one provider's profile and payment details for a lead and writes them to an Android
 * Parcel field by field. The nested LeadPaymentInfo is written inline through its own
 * writeToParcel. The private constructor must read values in the same order that writeToParcel
 * writes them.
 */
package com.drarivia.scheduling.lead.data.create

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.scheduling.lead.data.AgeGroup

data class LeadProvider(
    val id: String,
    val legacyId: Long,
    val displayName: String,
    val imageUrl: String?,
    val isPremium: Boolean,
    val hasBgc: Boolean,
    val rating: Double,
    val hiredCount: Int,
    val yearsOfExperience: Int,
    val isVaccinated: Boolean,
    val ageGroups: List<AgeGroup>,
    val payment: LeadPaymentInfo,
    val bookingId: String? = null,
    val start: String? = null,
    val selected: Boolean = true,
) : Parcelable {
  /**
   * Booleans travel as ints, and only 1 reads back as true. imageUrl, bookingId and start keep
   * null, while id and displayName are read with orEmpty.
   */
  private constructor(
      parcel: Parcel
  ) : this(
      parcel.readString().orEmpty(),
      parcel.readLong(),
      parcel.readString().orEmpty(),
      parcel.readString(),
      parcel.readInt() == 1,
      parcel.readInt() == 1,
      parcel.readDouble(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt() == 1,
      mutableListOf<AgeGroup>().also { list ->
        repeat(parcel.readInt()) {
          // Age groups travel by enum name. A name that matches no AgeGroup constant, including an
          // empty one, makes valueOf throw and fails the whole read.
          list.add(AgeGroup.valueOf(parcel.readString().orEmpty()))
        }
      },
      LeadPaymentInfo.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() == 1,
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeLong(legacyId)
    parcel.writeString(displayName)
    parcel.writeString(imageUrl)
    parcel.writeInt(if (isPremium) 1 else 0)
    parcel.writeInt(if (hasBgc) 1 else 0)
    parcel.writeDouble(rating)
    parcel.writeInt(hiredCount)
    parcel.writeInt(yearsOfExperience)
    parcel.writeInt(if (isVaccinated) 1 else 0)
    parcel.writeInt(ageGroups.size)
    // The count is written first and then the names, which mirrors the repeat loop that rebuilds
    // the list on read.
    ageGroups.forEach { parcel.writeString(it.name) }
    payment.writeToParcel(parcel, flags)
    parcel.writeString(bookingId)
    parcel.writeString(start)
    parcel.writeInt(if (selected) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LeadProvider> =
        object : Parcelable.Creator<LeadProvider> {
          override fun createFromParcel(parcel: Parcel): LeadProvider = LeadProvider(parcel)

          override fun newArray(size: Int): Array<LeadProvider?> = arrayOfNulls(size)
        }
  }
}
