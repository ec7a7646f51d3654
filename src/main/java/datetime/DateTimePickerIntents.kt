package datetime

import android.content.Context
import android.content.Intent
import care.model.ProviderProfile
import com.drarivia.scheduling.bookingCreate.hoopla.HooplaBookingSlotSelectionActivity
import java.time.LocalDateTime

/** Opens the Hoopla slot selection again on the booking's day, slots and hours, with the extras it reads. */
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
        fromConfirmBookings: Boolean,
    ): Intent = Intent(context, HooplaBookingSlotSelectionActivity::class.java)
        .putExtra("selectedDate", selectedDate)
        .putExtra("eventsList", eventList)
        .putExtra("profile", profile)
        .putExtra("location", location)
        .putExtra("startDateTime", startDateTime)
        .putExtra("endDateTime", endDateTime)
        .putExtra("childrenCount", childrenCount)
        .putExtra("fromConfirmBookings", fromConfirmBookings)
}
