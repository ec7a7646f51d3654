/*
 * Lists the three ways a provider can match, parcelled by constant name.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

public enum class InstantProviderMatchType : Parcelable {
  PARTIAL,
  FULL,
  OTHER;

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // Only the name is written, so renaming a constant changes the parcelled value.
    out.writeString(name)
  }

  public companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val CREATOR: Parcelable.Creator<InstantProviderMatchType> =
        ModelParcelCreator<InstantProviderMatchType>(18) as Parcelable.Creator<InstantProviderMatchType>
  }
}
