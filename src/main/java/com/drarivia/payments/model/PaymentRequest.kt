/*
 * Holds one payment request, read from JSON by a Moshi-generated adapter and made Parcelable so it
 * can travel in a Bundle. Money values and whenCreated stay strings exactly as received, so
 * nothing is parsed or formatted here. writeToParcel and the Creator must handle the ten
 * properties in the same order.
 */
package com.drarivia.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequest(
        @Json(name = "amount") val amount: String,
        @Json(name = "basePay") val basePay: String,
        @Json(name = "customName") val customName: String,
        @Json(name = "flatRate") val flatRate: Boolean,
        @Json(name = "imageURL") val imageURL: String,
        @Json(name = "note") val note: String,
        @Json(name = "paymentRequestId") val paymentRequestId: Int,
        @Json(name = "reimbursement") val reimbursement: String,
        @Json(name = "status") val status: String,
        @Json(name = "whenCreated") val whenCreated: String
): Parcelable {
    /**
     * Writes in constructor order. flatRate is stored as 1 or 0, and paymentRequestId is written
     * as a raw int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(basePay)
        out.writeString(customName)
        out.writeInt(if (flatRate) 1 else 0)
        out.writeString(imageURL)
        out.writeString(note)
        out.writeInt(paymentRequestId)
        out.writeString(reimbursement)
        out.writeString(status)
        out.writeString(whenCreated)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentRequest> {
        /**
         * Every string property is non-null, so each readString is asserted with !!. A parcel that
         * carries a null string in any slot throws a NullPointerException instead of building a
         * request.
         */
        override fun createFromParcel(`in`: Parcel): PaymentRequest {
            return PaymentRequest(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
            )
        }

        /**
         * Supplies a null-filled array for unparcelling arrays of requests.
         */
        override fun newArray(size: Int): Array<PaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Android framework can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRequest> = Creator()
    }
}
