/*
 * Models one P2p transaction record, read from JSON by a Moshi-generated adapter that maps each
 * property to its same-named key, and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.drarivia.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class P2pTransaction(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "basePay")
    val basePay: String,
    @Json(name = "customName")
    val customName: String,
    @Json(name = "reimbursement")
    val reimbursement: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "transactionId")
    val transactionId: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "whenCreated")
    val whenCreated: String
) : Parcelable {
    /**
     * Writes all eight fields in declaration order, with transactionId as an int, because
     * createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(basePay)
        out.writeString(customName)
        out.writeString(reimbursement)
        out.writeString(status)
        out.writeInt(transactionId)
        out.writeString(type)
        out.writeString(whenCreated)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<P2pTransaction> {
        /**
         * The non-null assertions throw if a string slot holds null, which writeToParcel never
         * writes because every string property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): P2pTransaction {
            return P2pTransaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<P2pTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static field named CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<P2pTransaction> = Creator()
    }
}
