package co

import com.drarivia.graphql.type.BookingStatus
import org.json.JSONObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Turns a booking as the server sends it into what the caregiver's booking details show. */
class BookingMapper {
    /** A booking's status, its day and its hours. */
    class BookingUi(val status: BookingStatus, val date: String, val time: String)

    fun map(booking: JSONObject): BookingUi {
        val start = LocalDateTime.parse(booking.optString("startTime"))
        val end = LocalDateTime.parse(booking.optString("endTime"))
        val hours = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        return BookingUi(
            BookingStatus.safeValueOf(booking.optString("status")),
            start.format(DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US)),
            start.format(hours) + " - " + end.format(hours)
        )
    }
}
