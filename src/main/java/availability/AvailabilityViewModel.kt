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
            .send(RequestQueue()) { json, status, message, _ ->
                if (status == ServerStatus.OK && json != null) {
                    _saveResult.value = true
                } else {
                    _errorMessage.value = message
                }
            }
    }
}
