/*
 * Holds a member's postal address as a Parcelable with mutable properties and value-based equality
 * over all five fields.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

/**
 * Properties are var while equals and hashCode read them, so changing one after the object is used
 * as a hash key or set element makes it unfindable there.
 */
public class MemberAddressObject(
  public var addressLine1: String,
  public var addressLine2: String,
  public var city: String,
  public var state: String,
  public var zip: String,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Writes the five strings in declaration order, which the reader behind CREATOR must follow.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(addressLine1)
    out.writeString(addressLine2)
    out.writeString(city)
    out.writeString(state)
    out.writeString(zip)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberAddressObject) return false

    if (addressLine1 != other.addressLine1) return false
    if (addressLine2 != other.addressLine2) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (zip != other.zip) return false

    return true
  }

  /**
   * Combines the five field hashes with the multiplier 31, over the same fields equals compares.
   */
  public override fun hashCode(): Int {
    var result = addressLine1.hashCode()
    result = 31 * result + addressLine2.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + zip.hashCode()
    return result
  }

  public override fun toString(): String =
      "MemberAddressObject(addressLine1=$addressLine1, addressLine2=$addressLine2, city=$city, " +
      "state=$state, zip=$zip)"

  public companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val CREATOR: Parcelable.Creator<MemberAddressObject> =
        ModelParcelCreator<MemberAddressObject>(19) as Parcelable.Creator<MemberAddressObject>
  }
}
