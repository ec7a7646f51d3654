/*
 * A parcelable booking-request result: its id, status, invitations, and the deadline for
 * confirming it.
 */
package com.drarivia.scheduling.lead.data

import android.os.Parcelable

import bookingstatus.BookingRequestStatus

import java.time.LocalDateTime

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingRequestResponse(
    val confirmationDeadline: LocalDateTime,
    val invitations: List<InvitationObject>,
    val id: String,
    val status: BookingRequestStatus
) : Parcelable
