/*
 * Collects six strings for an in-center reimbursement. Each one is mutable and defaults to empty,
 * so a form can fill them in one at a time. writeToParcel writes them in declaration order, and
 * ModelParcelCreator(14) must read them back in exactly that order.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

data class InCenterReimburseInput(
    var businessName: String = "",
    var zip: String = "",
    var businessPhone: String = "",
    var rate: String = "",
    var myPhone: String = "",
    var social: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InCenterReimburseInput> = ModelParcelCreator(14)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(businessName)
        out.writeString(zip)
        out.writeString(businessPhone)
        out.writeString(rate)
        out.writeString(myPhone)
        out.writeString(social)
    }
}
