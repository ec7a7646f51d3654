/*
 * Parcels each constant by its name and restores it with valueOf, so renaming HOURLY or DAILY
 * stops older parcels from being read.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

enum class CreditUnit : Parcelable {
    HOURLY,
    DAILY;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CreditUnit> {
        override fun createFromParcel(parcel: Parcel): CreditUnit {
            // A null string fails the !!, and an unknown name makes valueOf throw.
            return CreditUnit.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreditUnit?> {
            return arrayOfNulls(size)
        }
    }
}
