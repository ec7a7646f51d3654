/*
 * Carries a list of payment requests and a separate count. A Moshi-generated adapter decodes it
 * from JSON, and it is passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same order: list size, then each element through
 * PaymentRequest's own parcel code, then count.
 */
package com.drarivia.payments.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequestDetails(
    @Json(name = "paymentRequestList")
    val paymentRequestList: List<PaymentRequest>,
    @Json(name = "count")
    val count: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each element
        parcel.writeInt(paymentRequestList.size)
        for (paymentRequest in paymentRequestList) {
            paymentRequest.writeToParcel(parcel, flags)
        }
        parcel.writeInt(count)
    }

    class Creator : Parcelable.Creator<PaymentRequestDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentRequestDetails {
            val size = parcel.readInt()
            val paymentRequestList = ArrayList<PaymentRequest>(size)
            for (i in 0 until size) {
                // Each element reads its own fields from the parcel, so elements come back in the
                // order they were written.
                paymentRequestList.add(PaymentRequest.CREATOR.createFromParcel(parcel))
            }
            return PaymentRequestDetails(
                paymentRequestList = paymentRequestList,
                count = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaymentRequestDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRequestDetails> = Creator()
    }
}
