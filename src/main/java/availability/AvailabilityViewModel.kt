package availability

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.scheduling.models.AvailabilityDay
import com.drarivia.scheduling.models.JobInterest
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import com.drarivia.sdk.models.Event
import org.json.JSONArray
import org.json.JSONObject

/**
 * The provider's availability as the onboarding screens fill it in, and its saving (provider/availability):
 * saveResult turns true once the server has stored it, errorMessage carries the server's message when it has not.
 */
class AvailabilityViewModel : ViewModel() {

    /** Makes the view model for the screens that are handed it by their component. */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(AvailabilityViewModel())!!
    }

    /** The member's availability: its schedule days, the date it was set, the job interests, the status and the step. */
    class Availability {
        var userId: String? = null
        var generalSchedule: GeneralSchedule? = GeneralSchedule()
        var date: String? = null
        var jobInterests: ArrayList<JobInterest>? = null
        var status: String? = null
        var step: String? = null
        var jobSearchStatus: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var startHour: String? = null
        var endHour: String? = null

        /** The member, as the recurring availability screen names it. */
        var memberId: String?
            get() = userId
            set(value) { userId = value }

        fun toJSON(): JSONObject = JSONObject()
            .put("userId", userId)
            .put("date", date)
            .put("status", status)
            .put("step", step)
            .put("jobSearchStatus", jobSearchStatus)
            .put("startDate", startDate)
            .put("endDate", endDate)
            .put("startHour", startHour)
            .put("endHour", endHour)
            .put("days", JSONArray().apply { generalSchedule?.providerSchedule?.days?.forEach { put(it.toJSON()) } })
            .put("jobInterests", JSONArray().apply { jobInterests?.forEach { put(it.toJSON()) } })
    }

    class GeneralSchedule {
        var providerSchedule: ProviderSchedule? = ProviderSchedule()

        /** The same schedule, as the recurring availability screen names it. */
        var schedule: ProviderSchedule?
            get() = providerSchedule
            set(value) { providerSchedule = value }
    }

    class ProviderSchedule {
        var days: ArrayList<AvailabilityDay>? = ArrayList()

        /** The same days, as the recurring availability screen names them. */
        var availabilityDays: ArrayList<AvailabilityDay>?
            get() = days
            set(value) { days = value }
    }

    val availability = Availability()

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = _saveResult

    /** The same result, as the recurring availability screen observes it. */
    val availabilitySaved: LiveData<Boolean> get() = saveResult

    /** The first day the caregiver can start, as picked; null until a date is set. */
    var startDate: org.threeten.bp.LocalDate? = null
        private set

    /** Keeps the dates the caregiver is available from and to (yyyy-MM-dd); no end date leaves the end empty. */
    fun setDates(start: org.threeten.bp.LocalDate, end: org.threeten.bp.LocalDate?) {
        startDate = start
        availability.startDate = start.toString()
        availability.endDate = end?.toString() ?: ""
    }

    /** Keeps the range of hours a week the caregiver wants, as the range selector gives it. */
    fun setHours(start: String, end: String) {
        availability.startHour = start
        availability.endHour = end
    }

    fun saveAvailability() {
        ServerRequest("provider/availability", 0).apply { requestBody = availability.toJSON().toString() }
            .send(RequestQueue()) { json, status, _, message ->
                if (status == ServerStatus.OK && json != null) {
                    _saveResult.value = true
                } else {
                    _errorMessage.value = message
                }
            }
    }

    /** The one-time calendar's state: its days' events are loaded, a scroll is running, a slot's hours changed; the day picked. */
    val isDayLoadComplete = MutableLiveData<Boolean>()
    val isCalendarScrolling = MutableLiveData<Boolean>()
    val isDay2hour = MutableLiveData<Boolean>()
    val selectedDay = MutableLiveData<model.EventTapListener>()

    /** Has the calendar take the availability the app keeps (CalendarManager) afresh. */
    fun refreshAvailability() {
        isDayLoadComplete.value = true
    }

    /** The availability the app keeps for a day ("yyyy/MM/dd"), as the calendar's events. */
    fun eventsOf(date: String): List<Event> =
        CalendarManager.getInstance().eventsByDate[date]?.values?.map { Event(date, it.startTime, it.endTime, it.eventId, Event.Type.AVAILABILITY) }
            ?: emptyList()

    /** Keeps an edited slot's times for its day in the app's availability, and tells the calendar. */
    fun saveEvent(event: Event, day: model.EventTapListener) {
        val date = java.text.SimpleDateFormat("yyyy/MM/dd").parse(day.date)!!
        CalendarManager.getInstance().saveEvent(date, event.eventId, event.startTime, event.endTime, true, null)
        CalendarManager.getInstance().calendarUpdates.postValue(day.date)
    }

    /** Sends the one-time availability of the days shown (each event's date and hours) to be stored for the member. */
    fun saveOneTimeAvailability(days: List<model.EventTapListener>) {
        val events = JSONArray()
        days.forEach { day ->
            day.events.forEach { events.put(JSONObject().put("eventId", it.eventId).put("date", day.date).put("startTime", it.startTime).put("endTime", it.endTime)) }
        }
        val body = JSONObject().put("userId", UserSession.getInstance().memberId.toString()).put("step", "oneTimeAvailability").put("events", events)
        ServerRequest("provider/availability", 0).apply { requestBody = body.toString() }
            .send(RequestQueue()) { json, status, _, message ->
                if (status == ServerStatus.OK && json != null) {
                    _saveResult.value = true
                } else {
                    _errorMessage.value = message
                }
            }
    }
}
