package bookingcards

import app.res.StringResources
import com.drarivia.graphql.type.BookingStatus

/** A booking card's call to action: its label. */
class CtaInfo(private val label: Int) {
    fun labelRes() = label
}

/** The call to action a booking in this state offers; null where it has none but its details. */
fun BookingStatus.toCtaInfo(): CtaInfo? = when (this) {
    BookingStatus.REQUESTED -> CtaInfo(StringResources.booking_cta_respond)
    BookingStatus.COMPLETED, BookingStatus.FULFILLED, BookingStatus.REVIEW_REQUESTED -> CtaInfo(StringResources.booking_cta_review)
    BookingStatus.CANCELED, BookingStatus.CANCELLED, BookingStatus.DECLINED, BookingStatus.EXPIRED -> CtaInfo(StringResources.booking_cta_book_another)
    else -> null
}
