/*
 * Holds a user's payment profile, read from JSON by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. writeToParcel flattens all sixteen properties in constructor
 * order. The nested Creator, published through the static CREATOR field, reads them back in
 * exactly that order to rebuild an equal instance. The two sides share no state and depend only on
 * that order matching.
 */
package com.drarivia.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PaymentProfile (
        @Json(name = "addressLine1") val addressLine1: String?,
        @Json(name = "addressLine2") val addressLine2: String?,
        @Json(name = "bankInfoCompleted") val bankInfoCompleted: Boolean,
        @Json(name = "city") val city: String,
        @Json(name = "dateOfBirth") val dateOfBirth: Date?,
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "fullName") val fullName: String,
        @Json(name = "hasActiveBackgroundCheck") val hasActiveBackgroundCheck: Boolean,
        @Json(name = "lastFour") val lastFour: String?,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "personalInfoCompleted") val personalInfoCompleted: Boolean,
        @Json(name = "isRejected") val rejected: Boolean,
        @Json(name = "rejectedReason") val rejectedReason: String?,
        @Json(name = "state") val state: String?,
        @Json(name = "stripePublishableKey") val stripePublishableKey: String,
        @Json(name = "zip") val zip: String?
): Parcelable {
    /**
     * Every write must line up with the matching read in createFromParcel; reordering or dropping
     * one shifts all later fields. Booleans go out as 1 or 0 and are read back as true when
     * nonzero.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeInt(if (bankInfoCompleted) 1 else 0)
        out.writeString(city)
        // The nullable Date is written as a Serializable, so a null dateOfBirth round-trips as
        // null.
        out.writeSerializable(dateOfBirth)
        out.writeString(firstName)
        out.writeString(fullName)
        out.writeInt(if (hasActiveBackgroundCheck) 1 else 0)
        out.writeString(lastFour)
        out.writeString(lastName)
        out.writeInt(if (personalInfoCompleted) 1 else 0)
        out.writeInt(if (rejected) 1 else 0)
        out.writeString(rejectedReason)
        out.writeString(state)
        out.writeString(stripePublishableKey)
        out.writeString(zip)
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentProfile> {
        /**
         * The three !! reads match city, fullName and stripePublishableKey, which are written from
         * non-null properties; a parcel that holds null in one of those slots throws here.
         */
        override fun createFromParcel(`in`: Parcel): PaymentProfile {
            return PaymentProfile(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readString()!!,
                    `in`.readSerializable() as Date?,
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readString()
            )
        }

        /**
         * Returns a null-filled array that the framework fills when it unparcels a list of
         * profiles.
         */
        override fun newArray(size: Int): Array<PaymentProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentProfile> = Creator()
    }
}
