package kl

import android.view.Menu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import careapp.core.main.data.Jobs
import com.drarivia.sdk.caremodules.JobRequests
import com.drarivia.sdk.models.JobDetails
import com.drarivia.sdk.models.JobStatus
import kotlinx.coroutines.Dispatchers
import network.CareRequestGroup

/**
 * A seeker's own job on the Hoopla job view: loaded (job/view) into [jobDetailsData], read or edited (an edit copy),
 * saved or reopened (job/update). [resultEvent] hears the job as the server keeps it after each change, or the
 * server's reason when it refused one.
 */
class HooplaSeekerJobViewModel : ViewModel() {
    var jobId: Long? = null
    var isEditing = false
    var isReOpen = false
    var isRestored = false
    var jobDetails: JobDetails? = null
    var editJobDetails: JobDetails? = null
    var initialJobDetails: JobDetails? = null
    var initialJobStatus: JobStatus? = null
    var optionsMenu: Menu? = null
    val jobDetailsData = MutableLiveData<JobDetails>()
    val resultEvent = MutableLiveData<Any?>()
    val dispatcher = Dispatchers.Main
    val group = CareRequestGroup("HooplaSeekerJobViewModel")

    /** Loads the job; the first load is kept as the job as it began. */
    fun loadJob() {
        JobRequests.getJob(jobId ?: -1L, group) { response, status, message, _ ->
            val data = response?.optJSONObject("data")
            if (status == ServerStatus.OK && data != null) {
                val details = Jobs.details(data)
                if (initialJobDetails == null) {
                    initialJobDetails = details
                    initialJobStatus = details.mJobStatus
                }
                jobDetails = details
                jobDetailsData.value = details
            } else {
                resultEvent.value = message
            }
        }
    }

    /** Sends [attributes] as the job's change; [result] hears the job as then kept, or the server's reason. */
    fun updateJob(attributes: Map<String, Array<String>>, result: MutableLiveData<Any>) {
        val id = jobId ?: -1L
        JobRequests.updateJob(id, attributes, group) { _, status, message, _ ->
            if (status != ServerStatus.OK) {
                result.value = message
                resultEvent.value = message
                return@updateJob
            }
            JobRequests.getJob(id, group) { response, _, _, _ ->
                val data = response?.optJSONObject("data") ?: return@getJob
                val details = Jobs.details(data)
                jobDetails = details
                result.value = details
                resultEvent.value = details
            }
        }
    }

    override fun onCleared() {
        group.cancelAll()
    }
}
