package jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.JobRequests
import network.CareRequestGroup

/** A job update's answer: the server's status and, when it refuses, its reason. */
class JobUpdate(val status: ServerStatus, val message: String?)

/** The seeker's job as the dashboard edits it. */
class JobViewModel : ViewModel() {
    /** Sends the job's new title and description (job/update) from the dashboard action [actionContext]. */
    fun updateJob(actionContext: String, jobId: Long, title: String, description: String): LiveData<JobUpdate> {
        val answer = MutableLiveData<JobUpdate>()
        val attributes = mapOf(
            "jobTitle" to arrayOf(title),
            "jobDescription" to arrayOf(description),
            "actionContext" to arrayOf(actionContext)
        )
        JobRequests.updateJob(jobId, attributes, CareRequestGroup("JobViewModel")) { _, status, _, reason ->
            answer.postValue(JobUpdate(status, reason))
        }
        return answer
    }
}
