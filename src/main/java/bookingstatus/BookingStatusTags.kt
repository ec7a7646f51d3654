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

/** The tag of a booking's state, as the family sees it; null where the card shows none. */
object BookingStatusMapper {
    fun map(status: BookingStatus): BookingStatusTag? = when (status) {
        BookingStatus.REQUESTED -> BookingStatusTag("Request sent", R.style.BookingTagPending)
        BookingStatus.ACCEPTED, BookingStatus.CONFIRMED, BookingStatus.PAYMENT_REQUESTED,
        BookingStatus.PAYMENT_SUBMITTED -> BookingStatusTag("Booking confirmed", R.style.BookingTagConfirmed)
        BookingStatus.COMPLETED, BookingStatus.FULFILLED, BookingStatus.REVIEW_REQUESTED,
        BookingStatus.REVIEW_SENT -> BookingStatusTag("Booking completed", R.style.BookingTagClosed)
        BookingStatus.CANCELED, BookingStatus.CANCELLED, BookingStatus.DECLINED -> BookingStatusTag("Booking cancelled", R.style.BookingTagClosed)
        BookingStatus.EXPIRED -> BookingStatusTag("Request expired", R.style.BookingTagClosed)
        else -> null
    }
}

/** The tags of a request that is no booking yet, by where it stands. */
object BookingStatusTags {
    val tags: Map<BookingRequestStatus, BookingStatusTag> = mapOf(
        BookingRequestStatus.REQUESTED to BookingStatusTag("Request sent", R.style.BookingTagPending),
        BookingRequestStatus.ACCEPTED to BookingStatusTag("Booking confirmed", R.style.BookingTagConfirmed),
        BookingRequestStatus.DECLINED to BookingStatusTag("Unavailable", R.style.BookingTagClosed),
        BookingRequestStatus.EXPIRED to BookingStatusTag("Request expired", R.style.BookingTagClosed),
        BookingRequestStatus.CANCELED to BookingStatusTag("Request cancelled", R.style.BookingTagClosed),
    )
}
