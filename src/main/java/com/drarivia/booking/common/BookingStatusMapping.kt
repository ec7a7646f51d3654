/*
 * Maps each booking status to a pair of string and colour resources. Several statuses share one
 * pair, so CONFIRMED reads as accepted and FULFILLED as completed.
 */
package com.drarivia.booking.common

import com.drarivia.graphql.type.BookingStatus
import com.drarivia.scheduling.R

/** How each booking status reads, and its colour, for the family and for the caregiver. */
object BookingStatusMapping {
    /**
     * Both fields are resource ids that the caller resolves, for the colour through
     * BookingUiHelper.setStatusColor for example.
     */
    class StatusDisplay(val statusText: Int, val statusColor: Int)

    private val requested = StatusDisplay(R.string.booking_status_requested, R.color.booking_status_pending)
    private val accepted = StatusDisplay(R.string.booking_status_accepted, R.color.booking_status_confirmed)
    private val canceled = StatusDisplay(R.string.booking_status_canceled, R.color.booking_status_closed)
    private val declined = StatusDisplay(R.string.booking_status_declined, R.color.booking_status_closed)
    private val expired = StatusDisplay(R.string.booking_status_expired, R.color.booking_status_closed)
    private val completed = StatusDisplay(R.string.booking_status_completed, R.color.booking_status_confirmed)

    val seekerStatuses: Map<BookingStatus, StatusDisplay> = mapOf(
        BookingStatus.REQUESTED to requested, BookingStatus.ACCEPTED to accepted, BookingStatus.CONFIRMED to accepted,
        BookingStatus.CANCELED to canceled, BookingStatus.DECLINED to declined, BookingStatus.EXPIRED to expired,
        BookingStatus.FULFILLED to completed, BookingStatus.COMPLETED to completed
    )
    /**
     * This is the same map instance as seekerStatuses, so both sides show the same text and
     * colour. A status missing from the map gives null on lookup.
     */
    val providerStatuses: Map<BookingStatus, StatusDisplay> = seekerStatuses
}
