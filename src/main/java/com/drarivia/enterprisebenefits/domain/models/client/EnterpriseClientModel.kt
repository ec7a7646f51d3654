/*
 * Carries one enterprise client's benefit balances, fees, credit units and feature switches as a
 * Parcelable. writeToParcel writes each field in declaration order, booleans as 1 or 0, and hands
 * both CreditUnit values the same parcel to write their own data inline. CREATOR, from
 * ModelParcelCreator, rebuilds the object, so it must read the same sequence.
 */
package com.drarivia.enterprisebenefits.domain.models.client

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import ib.ModelParcelCreator

data class EnterpriseClientModel(
    val clientName: String,
    val daysRemaining: String,
    val daysUsed: String,
    val daysAllocated: String,
    val inHomeFee: String,
    val inCenterFee: String,
    val inCenterUnit: CreditUnit,
    val inHomeUnit: CreditUnit,
    val inHomeMaxHours: Int,
    val showPersonalNetworkModule: Boolean,
    val hoursPerUnitNote: String,
    val isInCenterAvailable: Boolean,
    val isInHomeAvailable: Boolean,
    val isChildCampAvailable: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientName)
        parcel.writeString(daysRemaining)
        parcel.writeString(daysUsed)
        parcel.writeString(daysAllocated)
        parcel.writeString(inHomeFee)
        parcel.writeString(inCenterFee)
        // Each CreditUnit writes itself into the shared parcel between inCenterFee and
        // inHomeMaxHours. A change to CreditUnit's layout shifts every field read after it.
        inCenterUnit.writeToParcel(parcel, flags)
        inHomeUnit.writeToParcel(parcel, flags)
        parcel.writeInt(inHomeMaxHours)
        // The four booleans go out as Int 1 or 0 in declaration order, and
        // showPersonalNetworkModule is split from the three availability flags by
        // hoursPerUnitNote.
        parcel.writeInt(if (showPersonalNetworkModule) 1 else 0)
        parcel.writeString(hoursPerUnitNote)
        parcel.writeInt(if (isInCenterAvailable) 1 else 0)
        parcel.writeInt(if (isInHomeAvailable) 1 else 0)
        parcel.writeInt(if (isChildCampAvailable) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseClientModel> =
            ModelParcelCreator<EnterpriseClientModel>(27) as Parcelable.Creator<EnterpriseClientModel>
    }
}
