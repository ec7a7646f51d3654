/*
 * Holds the mutable state of a reimbursement claim as it is filled in. Defaults of empty strings,
 * empty lists, null care details and fixed enum values let it start empty and be filled step by
 * step. writeToParcel flattens it into one sequential stream: plain strings, a presence flag
 * before each optional nested object, a count before each list, and enums and the time slot as
 * strings.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable

import cd.FlowType
import cd.IndexClickListener
import cd.CareType

import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimburseChild
import com.drarivia.enterprisebenefits.features.reimburse.date.StartEndTime

import ib.ModelParcelCreator

import payment.PaymentType

data class ReimburseInputObject(
    val id: String = "",
    var reason: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var inCenter: InCenterReimburseInput? = null,
    var inHome: InHomeReimburseInput? = null,
    var childs: List<ReimburseChild> = listOf(),
    var type: CareType = CareType.IDLE,
    val claimSource: IndexClickListener = IndexClickListener.ADD_CLAIM,
    var paymentType: PaymentType = PaymentType.EFT,
    var accountNumber: String = "",
    var receipts: List<ReceiptReimburseInput> = listOf(),
    var flow: FlowType = FlowType.CHILD,
    var is_single_day: Boolean = false,
    var timeSlot: StartEndTime? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(reason)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        // Writes 0 alone for null, or 1 followed by the object's own fields, so a reader can tell
        // whether fields follow.
        if (inCenter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inCenter?.writeToParcel(parcel, flags)
        }
        if (inHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inHome?.writeToParcel(parcel, flags)
        }
        // The count comes before the elements. For two children, 2 is written, then each child's
        // fields in list order.
        parcel.writeInt(childs.size)
        for (element in childs) {
            element.writeToParcel(parcel, flags)
        }
        // Enums go in by constant name, so renaming a constant changes the parcel contents.
        parcel.writeString(type.name)
        parcel.writeString(claimSource.name)
        parcel.writeString(paymentType.name)
        parcel.writeString(accountNumber)
        parcel.writeInt(receipts.size)
        for (element in receipts) {
            element.writeToParcel(parcel, flags)
        }
        parcel.writeString(flow.name)
        parcel.writeInt(if (is_single_day) 1 else 0)
        // With no time slot, both strings are written as null. Otherwise start and end go in as
        // their toString text.
        parcel.writeString(timeSlot?.start?.toString())
        parcel.writeString(timeSlot?.end?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimburseInputObject> =
            ModelParcelCreator(23)
    }
}
