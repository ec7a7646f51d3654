package bookingui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.res.StringResources
import com.drarivia.android.careview.R
import com.drarivia.graphql.type.BookingStatus

/**
 * How a booking's state shows on a caregiver's booking card: the status label and its colour, and
 * the call to action with its label (labelRes, null where the card offers only the details).
 */
enum class BookingStatusUi(
    private val label: String,
    @ColorRes private val color: Int,
    private val action: String,
    @StringRes val labelRes: Int?,
) {
    NEW_REQUEST("New request", R.color.booking_requested, "Respond", StringResources.booking_cta_respond),
    CONFIRMED("Booking confirmed", R.color.booking_accepted, "View details", null),
    COMPLETED("Booking completed", R.color.booking_completed, "Review", StringResources.booking_cta_review),
    CANCELLED("Booking cancelled", R.color.booking_declined, "Book another", StringResources.booking_cta_book_another),
    EXPIRED("Request expired", R.color.booking_declined, "Book another", StringResources.booking_cta_book_another),
    UNKNOWN("", R.color.booking_past, "View details", null);

    fun statusLabel(): CharSequence = label

    @ColorRes
    fun statusColor(): Int = color

    fun actionLabel(): CharSequence = action
}

/** A booking's state as the caregiver's cards show it. */
object BookingStatusMapper {
    fun toUi(status: BookingStatus): BookingStatusUi = when (status) {
        BookingStatus.REQUESTED -> BookingStatusUi.NEW_REQUEST
        BookingStatus.ACCEPTED, BookingStatus.CONFIRMED, BookingStatus.PAYMENT_REQUESTED,
        BookingStatus.PAYMENT_SUBMITTED -> BookingStatusUi.CONFIRMED
        BookingStatus.COMPLETED, BookingStatus.FULFILLED, BookingStatus.REVIEW_REQUESTED -> BookingStatusUi.COMPLETED
        BookingStatus.CANCELED, BookingStatus.CANCELLED, BookingStatus.DECLINED -> BookingStatusUi.CANCELLED
        BookingStatus.EXPIRED -> BookingStatusUi.EXPIRED
        else -> BookingStatusUi.UNKNOWN
    }

    /** The dashboard card's name for [toUi]. */
    fun map(status: BookingStatus): BookingStatusUi = toUi(status)
}

/** The state's name as shown where the app has no label for it ("PAYMENT_REQUESTED" reads "Payment requested"). */
fun BookingStatus.displayName(): String = rawValue.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
