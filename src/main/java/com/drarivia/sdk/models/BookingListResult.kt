/*
 * Booking list response; passes code and error to CareResult with errorAbout always empty.
 */
package com.drarivia.sdk.models

import app.booking.model.BookingAttachment
import app.attribute.result.ServerStatus

data class BookingListResult(
    val count: Int?,
    val bookingsList: ArrayList<BookingAttachment>?,
    val code: ServerStatus?,
    val error: String?
): CareResult(code, error, "")
