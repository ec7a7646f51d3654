/*
 * Holds the figures of one order summary (rate, hours, amounts, fee, total, optional reward points
 * and an optional total range) and writes them into an Android Parcel. writeToParcel writes every
 * field in declaration order, and nullable non-string fields get a presence flag before their
 * value. The companion's CREATOR rebuilds instances from such parcels.
 */
package com.drarivia.scheduling.segments

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.scheduling.lead.data.PaymentMethod
import util.ParcelCreator

data class OrderSummaryChunk(
    val title: Int,
    val paymentMethod: PaymentMethod? = null,
    val hourlyRate: Double,
    val hours: Double,
    val p2pAmount: Double,
    val transactionFee: Double,
    val total: Double,
    val tooltipTransactionFee: String? = null,
    val tooltipRewardPoints: String? = null,
    val rewardPointsApplied: Int? = null,
    val rewardPointsInCurrency: Double? = null,
    val totalRange: TotalRateRange? = null,
    val savedByUpdatingPremium: String? = null,
    val isPremium: Boolean = false
) : Parcelable {

    /**
     * This is true only when a range exists and its min is strictly below its max. A range of 40
     * to 40 gives false, so it is shown as a single total. The value is computed once at
     * construction.
     */
    val hasTotalRange = totalRange != null && totalRange.min < totalRange.max

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(title)
        // A flag of 0 means the value is absent and nothing follows, while 1 means the value
        // follows. Any reader must check this flag and read the fields in exactly this order.
        if (paymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentMethod.writeToParcel(out, flags)
        }
        out.writeDouble(hourlyRate)
        out.writeDouble(hours)
        out.writeDouble(p2pAmount)
        out.writeDouble(transactionFee)
        out.writeDouble(total)
        out.writeString(tooltipTransactionFee)
        out.writeString(tooltipRewardPoints)
        if (rewardPointsApplied == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewardPointsApplied)
        }
        if (rewardPointsInCurrency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(rewardPointsInCurrency)
        }
        if (totalRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalRange.writeToParcel(out, flags)
        }
        out.writeString(savedByUpdatingPremium)
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isPremium) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderSummaryChunk> = ParcelCreator(11)
    }
}
