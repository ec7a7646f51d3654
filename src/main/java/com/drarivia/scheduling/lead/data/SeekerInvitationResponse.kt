/*
 * Parcels an invitation reply that bundles the provider profile, booking metadata, an order
 * summary and payment info with several identifiers and text fields. Nested chunks are written
 * inline through their own writers, so the whole record becomes one flat sequence. Whatever reads
 * it must use the same field order.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcel
import android.os.Parcelable

import cd.ParcelCreatorFactory

import com.drarivia.scheduling.lead.data.create.LeadPaymentInfo
import com.drarivia.scheduling.segments.BookingMetaChunk
import com.drarivia.scheduling.segments.BookingProviderProfileChunk
import com.drarivia.scheduling.segments.OrderSummaryChunk

data class SeekerInvitationResponse(
    val id: String,
    val jobId: String,
    val bookingId: String,
    val profile: BookingProviderProfileChunk,
    val booking: BookingMetaChunk,
    val order: OrderSummaryChunk,
    val message: String,
    val providerCzenId: Long,
    val providerId: String,
    val paymentInfo: LeadPaymentInfo,
    val scheduleOneLiner: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory(28)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(jobId)
        out.writeString(bookingId)
        // These properties are non-null, so no presence marker precedes the nested chunks, unlike
        // the optional sections in ServiceDetailsModel.
        profile.writeToParcel(out, flags)
        booking.writeToParcel(out, flags)
        order.writeToParcel(out, flags)
        out.writeString(message)
        // providerCzenId is the only 64-bit field and is written with writeLong.
        out.writeLong(providerCzenId)
        out.writeString(providerId)
        paymentInfo.writeToParcel(out, flags)
        out.writeString(scheduleOneLiner)
    }

    override fun describeContents() = 0
}
