package booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import care.model.ProviderProfile
import com.drarivia.patternlib.CalendarEvent
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * The Hoopla booking's choices, shared by the slot selection screen and its date and time steps
 * (the screen names it BookingSlotViewModel, its steps HooplaBookingViewModel).
 */
class HooplaBookingViewModel : ViewModel() {
    var selectedDate: LocalDateTime? = null
    var events: ArrayList<CalendarEvent> = ArrayList()
    var location: String? = null
    var profile: ProviderProfile? = null
    var startDateTime: LocalDateTime? = null
    var endDateTime: LocalDateTime? = null
    var childrenCount: Int = 0
    var lastUpdatedTimeStamp: String? = null
    var fromConfirmBookings: Boolean = false
    var calendarEvent: CalendarEvent? = null
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null

    /** Where the steps go next; the screen moves its nav host there. */
    val navigation = MutableLiveData<NavDirections>()

    /** The steps' name for the chosen day. */
    var selectedDateTime: LocalDateTime?
        get() = selectedDate
        set(value) { selectedDate = value }

    /** The steps' name for the caregiver's profile. */
    var providerProfile: ProviderProfile?
        get() = profile
        set(value) { profile = value }

    /** The steps' name for when the availability was last updated. */
    val lastUpdated: String?
        get() = lastUpdatedTimeStamp

    /** The classic steps' name for the caregiver's profile. */
    val provider: ProviderProfile?
        get() = profile

    /** The classic steps' name for the chosen slot. */
    var selectedSlot: CalendarEvent?
        get() = calendarEvent
        set(value) { calendarEvent = value }

    /** The steps' name for the chosen slot. */
    var eventSelection: CalendarEvent?
        get() = calendarEvent
        set(value) { calendarEvent = value }

    /** The caregiver's slots on the given day, in the device's zone. */
    fun getTimeSlotsFor(dateTime: LocalDateTime): ArrayList<CalendarEvent> =
        events.filterTo(ArrayList()) {
            Instant.ofEpochMilli(it.date.time).atZone(ZoneId.systemDefault()).toLocalDate() == dateTime.toLocalDate()
        }
}
