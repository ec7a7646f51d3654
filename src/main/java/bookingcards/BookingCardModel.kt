package bookingcards

import bookingpreview.BookingDetails
import bookingstatus.BookingRequestStatus
import com.drarivia.dashboard.model.CaregiverBookingCard
import com.drarivia.graphql.type.BookingStatus
import java.time.LocalDateTime

/** One booking as the booking cards show it; source keeps the card it was made from. */
data class BookingCardModel(
    val bookingOptionID: String?,
    val reservationId: String?,
    val name: String?,
    val profilePic: String?,
    val bookingStatus: BookingStatus?,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val expiryTime: LocalDateTime?,
    val bookingDate: String?,
    val bookingTime: String?,
    val source: Any?,
    val isPendingRTBRecurring: Boolean?,
    val isDeclinedRecurring: Boolean?,
    val recurringDays: List<String>?,
    val rate: String?,
    val totalAmount: String?,
    val address: String?,
    val seekerId: String?,
    val jobId: String?,
    val note: String?,
    val cancellationReason: String?,
    val isNanny: Boolean = false,
    val extraCaregiversList: List<BookingCardCaregiver>? = null,
    val requestStatus: BookingRequestStatus? = null,
    val details: BookingDetails? = null,
    /** Until when the booking waits for an answer (the cards' countdown). */
    val etaTime: LocalDateTime? = null,
) {
    /** The Hoopla cards' form: the booking's contract id and own id, its caregiver and the caregivers on it. */
    constructor(
        bookingId: String?,
        id: String?,
        isNanny: Boolean,
        upcomingTime: LocalDateTime?,
        caregiverName: String?,
        caregiverImageUrl: String?,
        endTime: LocalDateTime?,
        expiryTime: LocalDateTime?,
        bookingStatus: BookingStatus?,
        customCard: Any?,
        extraCaregiversList: List<BookingCardCaregiver>?,
    ) : this(bookingId, id, caregiverName, caregiverImageUrl, bookingStatus, upcomingTime, endTime, expiryTime,
        null, null, customCard, null, null, null, null, null, null, null, null, null, null,
        isNanny, extraCaregiversList, null, null, expiryTime)

    /** The id a Hoopla card opens its booking by: the contract id where it has one, else the booking's own id. */
    val bookingId: String get() = bookingOptionID ?: reservationId.orEmpty()
    val status: BookingStatus? get() = bookingStatus
    val providerName: String? get() = name
    val providerImageUrl: String? get() = profilePic
    val participants: List<BookingCardCaregiver>? get() = extraCaregiversList
    val childCount: Int? get() = (source as? CaregiverBookingCard)?.numberOfChildren
}

/** One caregiver on a booking card: where, who, and the picture. */
data class BookingCardCaregiver(val location: String, val name: String, val imageURL: String) {
    val photoUrl: String get() = imageURL
}
