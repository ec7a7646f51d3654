package datetime

import android.content.Context
import android.content.Intent
import care.model.ProviderProfile
import com.drarivia.scheduling.bookingCreate.hoopla.HooplaBookingSlotSelectionActivity
import java.time.LocalDateTime

/**
 * Opens the Hoopla slot selection again from the booking preview (fromConfirmBookings, so that its Next hands the
 * new hours back) on the booking's day, slots and hours, with the extras it reads.
 */
object DateTimePickerIntents {
    fun createIntent(
        context: Context,
        selectedDate: LocalDateTime?,
        eventList: ArrayList<*>,
        profile: ProviderProfile,
        location: String,
        startDateTime: LocalDateTime?,
        endDateTime: LocalDateTime?,
        childrenCount: Int,
        forwardToTimeSelection: Boolean,
    ): Intent = Intent(context, HooplaBookingSlotSelectionActivity::class.java)
        .putExtra("selectedDate", selectedDate)
        .putExtra("eventsList", eventList)
        .putExtra("profile", profile)
        .putExtra("location", location)
        .putExtra("startDateTime", startDateTime)
        .putExtra("endDateTime", endDateTime)
        .putExtra("childrenCount", childrenCount)
        .putExtra("fromConfirmBookings", true)
        .putExtra("forwardToTimeSelection", forwardToTimeSelection)
}
