package cp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.bumptech.glide.c_2
import com.drarivia.sdk.caremodules.ScheduleRepository
import org.json.JSONObject
import java.time.LocalDateTime

/** A sitter request as the living landing page shows it: when care is wanted. */
class LandingDetails(val jobId: String, val schedule: String)

/** A sitter the request went to, and their answer. */
class Invitation(val providerName: String, val status: String)

/**
 * The living landing page's model: the sitter request of a job as the server keeps it (lead/request), its
 * invitations, its status and the time left before it expires; cancelling it (lead/request/cancel).
 */
class LivingLandingViewModel(private val api: RequestQueue) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val landingDetails = MutableLiveData<LandingDetails>()
    val invitations = MutableLiveData<List<Invitation>>()
    val requestStatus = MutableLiveData<String>()
    val timerState = MutableLiveData<Long>()
    val errorState = MutableLiveData<String>()

    private var jobId: String? = null

    fun loadRequestState(jobId: String) {
        this.jobId = jobId
        loadingState.value = true
        ServerRequest("lead/request", 1).apply { addStringParam("jobId", jobId) }.send(api) { json, status, _, description ->
            loadingState.value = false
            val request = json?.optJSONObject("data")
            if (status == ServerStatus.OK && request != null) show(request) else errorState.value = description
        }
    }

    fun cancelRequest() {
        val id = jobId ?: return
        loadingState.value = true
        ServerRequest("lead/request/cancel", 0).apply { requestBody = JSONObject().put("jobId", id).toString() }
            .send(api) { json, status, _, description ->
                loadingState.value = false
                val request = json?.optJSONObject("data")
                if (status == ServerStatus.OK && request != null) requestStatus.value = request.optString("status")
                else errorState.value = description
            }
    }

    private fun show(request: JSONObject) {
        landingDetails.value = LandingDetails(request.getString("jobId"), scheduleOf(request))
        invitations.value = invitationsOf(request)
        requestStatus.value = request.getString("status")
        timerState.value = request.getLong("expiresAt") - System.currentTimeMillis()
    }

    class Factory(private val api: RequestQueue) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LivingLandingViewModel(api) as T
    }
}

/** When a sitter request wants care: its day and its hours. */
fun scheduleOf(request: JSONObject): String {
    val start = LocalDateTime.parse(request.getString("startTime"))
    val end = LocalDateTime.parse(request.getString("endTime"))
    return "${c_2.formatMonthDay(start)}, ${c_2.formatTimeOfDay(start)} - ${c_2.formatTimeOfDay(end)}"
}

/** The sitters a request went to, and their answers. */
fun invitationsOf(request: JSONObject): List<Invitation> {
    val sent = request.optJSONArray("invitations")
    return (0 until (sent?.length() ?: 0)).map {
        val invitation = sent!!.getJSONObject(it)
        Invitation(invitation.getString("providerName"), invitation.getString("status"))
    }
}

/** The living landing page's analytics, over the scheduler's repository. */
class LivingLandingTracker(val repository: ScheduleRepository)
