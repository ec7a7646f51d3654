package bookingcards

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
)
