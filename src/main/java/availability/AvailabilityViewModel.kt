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

        fun toJSON(): JSONObject = JSONObject()
            .put("userId", userId)
            .put("date", date)
            .put("status", status)
            .put("step", step)
            .put("days", JSONArray().apply { generalSchedule?.providerSchedule?.days?.forEach { put(it.toJSON()) } })
            .put("jobInterests", JSONArray().apply { jobInterests?.forEach { put(it.toJSON()) } })
    }

    class GeneralSchedule {
        var providerSchedule: ProviderSchedule? = ProviderSchedule()
    }

    class ProviderSchedule {
        var days: ArrayList<AvailabilityDay>? = ArrayList()
    }

    val availability = Availability()

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = _saveResult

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
