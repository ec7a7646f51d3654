package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import careapp.core.main.data.Jobs
import com.drarivia.sdk.caremodules.JobRequests
import com.drarivia.sdk.models.JobDetails
import network.CareRequestGroup

/**
 * A seeker's own job: loaded (job/view) to be read or edited, its changes saved and its status changed (job/update).
 * Each call answers the job as it then stands; a refused call answers nothing there and tells its reason on
 * [exception]; [jobUpdate] hears each saved job.
 */
class SeekerJobViewModel : ViewModel() {
    val jobUpdate = MutableLiveData<JobDetails>()
    val exception = MutableLiveData<String>()
    private val group = CareRequestGroup("SeekerJobViewModel")

    fun fetchJobDetails(jobId: Long): LiveData<JobDetails> = load(jobId)

    fun fetchEditableJobDetails(jobId: Long): LiveData<JobDetails> = load(jobId)

    /** Sends the edited job's attributes; answers the job as the server then keeps it. */
    fun saveJob(details: JobDetails?): LiveData<JobDetails> {
        val answer = MutableLiveData<JobDetails>()
        if (details == null) return answer
        JobRequests.updateJob(details.mJobId, Jobs.attributesOf(details), group) { _, status, _, message ->
            if (status == ServerStatus.OK) {
                load(details.mJobId, answer, true)
            } else {
                exception.value = message
            }
        }
        return answer
    }

    /** Opens (true) or closes (false) the job; answers it with its new status. */
    fun updateJobStatus(jobId: Long, open: Boolean): LiveData<JobDetails> {
        val answer = MutableLiveData<JobDetails>()
        JobRequests.updateJob(jobId, mapOf("status" to arrayOf(if (open) "OPEN" else "CLOSED")), group) { _, status, _, message ->
            if (status == ServerStatus.OK) load(jobId, answer, true) else exception.value = message
        }
        return answer
    }

    private fun load(jobId: Long, answer: MutableLiveData<JobDetails> = MutableLiveData(), updated: Boolean = false): LiveData<JobDetails> {
        JobRequests.getJob(jobId, group) { response, status, _, message ->
            val data = response?.optJSONObject("data")
            if (status == ServerStatus.OK && data != null) {
                val details = Jobs.details(data)
                answer.value = details
                if (updated) jobUpdate.value = details
            } else {
                exception.value = message
            }
        }
        return answer
    }

    override fun onCleared() {
        group.cancelAll()
    }
}
