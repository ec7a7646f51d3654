package bookingstatus

import androidx.annotation.StyleRes
import com.drarivia.android.careview.R
import com.drarivia.graphql.type.BookingStatus

/** The tag a family's booking card shows for its state: the words and the tag's style (text colour and background). */
class BookingStatusTag(private val text: String, @StyleRes private val style: Int) {
    fun label(): CharSequence = text

    @StyleRes
    fun styleRes(): Int = style
}

private val REQUEST_SENT = BookingStatusTag("Request sent", R.style.BookingTagPending)
private val BOOKING_CONFIRMED = BookingStatusTag("Booking confirmed", R.style.BookingTagConfirmed)
private val REQUEST_EXPIRED = BookingStatusTag("Request expired", R.style.BookingTagClosed)
private val BOOKING_COMPLETED = BookingStatusTag("Booking completed", R.style.BookingTagClosed)
private val BOOKING_CANCELLED = BookingStatusTag("Booking cancelled", R.style.BookingTagClosed)

/** The tag of a booking's state, as the family sees it; null where the card shows none. */
object BookingStatusMapper {
    fun map(status: BookingStatus): BookingStatusTag? = when (status) {
        BookingStatus.REQUESTED -> REQUEST_SENT
        BookingStatus.ACCEPTED, BookingStatus.CONFIRMED, BookingStatus.PAYMENT_REQUESTED,
        BookingStatus.PAYMENT_SUBMITTED -> BOOKING_CONFIRMED
        BookingStatus.COMPLETED, BookingStatus.FULFILLED, BookingStatus.REVIEW_REQUESTED,
        BookingStatus.REVIEW_SENT -> BOOKING_COMPLETED
        BookingStatus.CANCELED, BookingStatus.CANCELLED, BookingStatus.DECLINED -> BOOKING_CANCELLED
        BookingStatus.EXPIRED -> REQUEST_EXPIRED
        else -> null
    }
}

/** The tags of a request that is no booking yet, by where it stands. */
object BookingStatusTags {
    val tags: Map<BookingRequestStatus, BookingStatusTag> = mapOf(
        BookingRequestStatus.REQUESTED to REQUEST_SENT,
        BookingRequestStatus.ACCEPTED to BOOKING_CONFIRMED,
        BookingRequestStatus.DECLINED to BookingStatusTag("Unavailable", R.style.BookingTagClosed),
        BookingRequestStatus.EXPIRED to REQUEST_EXPIRED,
        BookingRequestStatus.CANCELED to BookingStatusTag("Request cancelled", R.style.BookingTagClosed),
    )
}
