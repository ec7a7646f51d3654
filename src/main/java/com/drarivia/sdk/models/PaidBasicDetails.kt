/*
 * Holds paid basic plan settings that Gson maps by the SerializedName keys, and carries them
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * nine fields in the same order, because a Parcel is read back by position, not by name.
 */
package com.drarivia.sdk.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaidBasicDetails(
    @field:SerializedName("paidBasicFeatureEnabled")
    var paidBasicFeatureEnabled: Boolean,
    @field:SerializedName("eligibleForPaidBasicPlan")
    var eligibleForPaidBasicPlan: Boolean,
    @field:SerializedName("bailedOutInPaywallScreen")
    var bailedOutInPaywallScreen: Boolean,
    @field:SerializedName("milesWillingToTravel")
    var milesWillingToTravel: Int,
    @field:SerializedName("imageURL")
    var imageURL: String?,
    @field:SerializedName("displayName")
    var displayName: String?,
    @field:SerializedName("creditCardOnFile")
    var creditCardOnFile: Boolean,
    @field:SerializedName("careCheckRefresh")
    var careCheckRefresh: Boolean?,
    @field:SerializedName("pricingPlanFee")
    var pricingPlanFee: Double
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as ints, 1 for true and 0 for false; on reading, any non-zero int counts
        // as true.
        parcel.writeInt(if (paidBasicFeatureEnabled) 1 else 0)
        parcel.writeInt(if (eligibleForPaidBasicPlan) 1 else 0)
        parcel.writeInt(if (bailedOutInPaywallScreen) 1 else 0)
        parcel.writeInt(milesWillingToTravel)
        // writeString accepts null, so a null imageURL or displayName comes back as null.
        parcel.writeString(imageURL)
        parcel.writeString(displayName)
        parcel.writeInt(if (creditCardOnFile) 1 else 0)
        // Nullable Boolean: 0 when absent, otherwise 1 followed by the value
        val careCheckRefresh = careCheckRefresh
        if (careCheckRefresh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (careCheckRefresh) 1 else 0)
        }
        parcel.writeDouble(pricingPlanFee)
    }

    // Parcelable.Creator
    companion object CREATOR : Parcelable.Creator<PaidBasicDetails> {
        override fun createFromParcel(parcel: Parcel): PaidBasicDetails {
            // Arguments are read in exactly the order they were written; for careCheckRefresh,
            // false was written as 1 then 0 and reads back as false, while null was written as a
            // single 0 and reads back as null.
            return PaidBasicDetails(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readDouble()
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PaidBasicDetails?> {
            return arrayOfNulls(size)
        }
    }

}
