/*
 * Gathers what is shown for one provider invitation: pricing, provider details, booking
 * identifiers, and nested booking, order summary, provider profile and payment chunks.
 * writeToParcel flattens it field by field and has each nested chunk write its own fields inline
 * into the same Parcel, with no boundaries between them. The write order is the only layout a
 * reader can rely on.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.scheduling.lead.data.create.LeadPaymentInfo
import com.drarivia.scheduling.segments.BookingMetaChunk
import com.drarivia.scheduling.segments.BookingProviderProfileChunk
import com.drarivia.scheduling.segments.OrderSummaryChunk
import parcel.ParcelCreatorFactory


data class InvitationObject(
    val id: String,
    val totalPrice: Double,
    val smallDescription: String,
    val rating: Double,
    val availabilityInfo: String,
    val experience: Int,
    val hasBackgroundCheck: Boolean,
    val providerId: Long,
    val ageGroups: List<AgeGroup>?,
    val hiredByFamilies: Int,
    val isPremium: Boolean,
    val isVaccinated: Boolean,
    val hourlyRate: Int,
    val profileImageUrl: String,
    val providerName: String,
    val bookingId: String,
    val childCareProfileId: String,
    val hours: Double,
    val p2pAmount: Double,
    val transactionFee: Double,
    val careRewardsPointApplied: Int,
    val careRewardsValue: Double,
    val bookingMeta: BookingMetaChunk,
    val orderSummaryChunk: OrderSummaryChunk,
    val providerProfile: BookingProviderProfileChunk,
    val paymentInfo: LeadPaymentInfo,
    val message: String,
    val jobId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitationObject> = ParcelCreatorFactory(19)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeDouble(this.totalPrice)
        out.writeString(this.smallDescription)
        out.writeDouble(this.rating)
        out.writeString(this.availabilityInfo)
        out.writeInt(this.experience)
        // Booleans are encoded as ints, 1 for true and 0 for false, and isPremium and isVaccinated
        // below follow the same rule.
        out.writeInt(if (this.hasBackgroundCheck) 1 else 0)
        out.writeLong(this.providerId)
        // The age groups are written without a null marker, as a size followed by the entries
        out.writeInt(this.ageGroups?.size ?: 0)
        // Because null and empty both come out as size 0 with no entries, a null list cannot be
        // told apart from an empty one after a round trip.
        val it = this.ageGroups.orEmpty().iterator()
        while (it.hasNext()) {
            // Each entry is stored only by its name string.
            out.writeString(it.next().name)
        }
        out.writeInt(this.hiredByFamilies)
        out.writeInt(if (this.isPremium) 1 else 0)
        out.writeInt(if (this.isVaccinated) 1 else 0)
        out.writeInt(this.hourlyRate)
        out.writeString(this.profileImageUrl)
        out.writeString(this.providerName)
        out.writeString(this.bookingId)
        out.writeString(this.childCareProfileId)
        out.writeDouble(this.hours)
        out.writeDouble(this.p2pAmount)
        out.writeDouble(this.transactionFee)
        out.writeInt(this.careRewardsPointApplied)
        out.writeDouble(this.careRewardsValue)
        // The nested chunks write straight into this parcel, so changing any chunk's layout shifts
        // every field after it, down to message and jobId.
        this.bookingMeta.writeToParcel(out, flags)
        this.orderSummaryChunk.writeToParcel(out, flags)
        this.providerProfile.writeToParcel(out, flags)
        this.paymentInfo.writeToParcel(out, flags)
        out.writeString(this.message)
        out.writeString(this.jobId)
    }
}
