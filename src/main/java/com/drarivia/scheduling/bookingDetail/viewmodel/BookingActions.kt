package com.drarivia.scheduling.bookingDetail.viewmodel

import com.drarivia.graphql.type.BookingStatus
import com.drarivia.scheduling.R

/** A button of the booking details: its words, its style and the tag the screen's click listener tells it by. */
class BookingAction(val text: Int, val style: Int, val tag: String)

/** The family's buttons for each status, and those of a booking whose care took place. */
object SeekerBookingActions {
    private val cancelRequest = BookingAction(R.string.living_landing_cancel_request, R.style.pl_body_1_bold, "seeker_cancelRequest")
    private val cancelBooking = BookingAction(R.string.cancel_booking, R.style.pl_body_1_bold, "seeker_cancelBooking")
    private val message = BookingAction(R.string.provider_profile_message_cta, R.style.pl_body_1_bold, "seeker_message")

    val fulfilledActions = listOf(
        BookingAction(R.string.write_first_review, R.style.pl_body_1_bold, "seeker_review"),
        BookingAction(R.string.book_another_sitter, R.style.pl_body_1_bold, "seeker_bookAnotherSitter")
    )
    val actionsByStatus: Map<BookingStatus, List<BookingAction>> = mapOf(
        BookingStatus.REQUESTED to listOf(message, cancelRequest),
        BookingStatus.ACCEPTED to listOf(message, cancelBooking),
        BookingStatus.CONFIRMED to listOf(message, cancelBooking)
    )
}

/** The caregiver's buttons for each status. */
object ProviderBookingActions {
    private val message = BookingAction(R.string.provider_profile_message_cta, R.style.pl_body_1_bold, "provider_message")
    val actionsByStatus: Map<BookingStatus, List<BookingAction>> = mapOf(
        BookingStatus.REQUESTED to listOf(
            BookingAction(R.string.accept, R.style.pl_body_1_bold, "provider_accept"),
            BookingAction(R.string.decline, R.style.pl_body_1_bold, "provider_cancelRequest")
        ),
        BookingStatus.ACCEPTED to listOf(message, BookingAction(R.string.cancel_booking, R.style.pl_body_1_bold, "provider_cancelBooking")),
        BookingStatus.CONFIRMED to listOf(message, BookingAction(R.string.cancel_booking, R.style.pl_body_1_bold, "provider_cancelBooking"))
    )
}
