package com.drarivia.dashboard.presenter.hoopla

import booking.BookingCardCaregiver
import booking.BookingCardModel
import com.drarivia.dashboard.model.CaregiverBookingCard
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.drarivia.graphql.type.BookingStatus

/**
 * Times are parsed with a numeric zone offset such as "+0000", then the offset is dropped, so the
 * local times keep the wall-clock value of the source offset. For example,
 * "2024-01-05T09:30:00.000-0500" becomes 09:30.
 */
internal fun CaregiverBookingCard.toDomainModel(): BookingCardModel {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    // The start time is required; an empty or badly formatted value throws DateTimeParseException.
    val startTime = ZonedDateTime.parse(startTime, formatter).toLocalDateTime()
    // An empty end time means none. A blank or missing expiry time also gives null.
    val endTime = if (endTime.isNotEmpty()) {
        ZonedDateTime.parse(endTime, formatter).toLocalDateTime()
    } else null
    val expiryTime = expiryTime?.let {
        if (!it.isBlank()) {
            ZonedDateTime.parse(it, formatter).toLocalDateTime()
        } else null
    }

    return BookingCardModel (
        bookingId = bookingContractId,
        id = bookingId,
        isNanny = false,
        upcomingTime = startTime,
        caregiverName = displayName,
        caregiverImageUrl = this.imageURL,
        endTime = endTime,
        expiryTime = expiryTime,
        bookingStatus = BookingStatus.fromValue(status),
        customCard = this,
        extraCaregiversList = listOf(BookingCardCaregiver(
            location = "",
            name = displayName,
            imageURL = imageURL.orEmpty()
        ))
    )
}
