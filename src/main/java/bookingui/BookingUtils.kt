package bookingui

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import bookingcards.BookingCardModel
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The caregiver's booking cards' helpers: the respond-by countdown's switch, the card's times and the status colour. */
object BookingUtils {
    /** The remote switch that turns the respond-by countdown off; on unless set. */
    @JvmStatic
    var etaDisabled = false

    @JvmStatic
    fun isEtaDisabled() = etaDisabled

    /** "May 01, 9:30 AM–12:00 PM". */
    @JvmStatic
    fun scheduleText(booking: BookingCardModel): String =
        "${booking.startTime?.format(DateTimeFormatter.ofPattern("MMM dd, h:mm a").withLocale(Locale.ENGLISH))}–${
            booking.endTime?.format(DateTimeFormatter.ofPattern("h:mm a").withLocale(Locale.ENGLISH))}"

    @JvmStatic
    fun applyStatusColor(label: TextView, @ColorRes color: Int) {
        label.setTextColor(ContextCompat.getColor(label.context, color))
    }
}
