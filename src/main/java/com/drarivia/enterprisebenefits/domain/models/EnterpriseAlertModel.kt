/*
 * Carries three alert counters through a Parcel as three ints, written and read in declaration
 * order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

data class EnterpriseAlertModel(
    val newAlerts: Int,
    val unread: Int,
    val unreadMessageThreads: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(newAlerts)
        out.writeInt(unread)
        out.writeInt(unreadMessageThreads)
    }

    companion object CREATOR : Parcelable.Creator<EnterpriseAlertModel> {
        override fun createFromParcel(parcel: Parcel): EnterpriseAlertModel {
            // Reads must follow the write order in writeToParcel. All three fields are ints, so a
            // swapped order would not fail; it would silently move counts between fields, for
            // example putting unread into newAlerts.
            return EnterpriseAlertModel(
                newAlerts = parcel.readInt(),
                unread = parcel.readInt(),
                unreadMessageThreads = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EnterpriseAlertModel?> {
            return arrayOfNulls(size)
        }
    }
}
