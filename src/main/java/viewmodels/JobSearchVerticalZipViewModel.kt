package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.JobInfo
import com.drarivia.sdk.caremodules.JobListParser
import com.drarivia.sdk.models.SearchParameters
import network.ApiRequest

/**
 * A provider's job search by care type and ZIP: the search parameters the screen was opened with, and the jobs the
 * server finds for them (job/search, its "jobList").
 */
class JobSearchVerticalZipViewModel : ViewModel() {
    lateinit var searchParameters: SearchParameters

    val jobs = MutableLiveData<ArrayList<JobInfo>>()

    /** Asks the server for the open jobs of the care type in the search's ZIP; a failed search finds none. */
    fun searchJobs(serviceId: String) {
        val request = ApiRequest("job/search", 1)
        request.addParam("serviceId", serviceId)
        request.addParam("zip", searchParameters.mZipCode ?: "")
        request.send(ResponseCallback { response, status, _, _ ->
            val list = response?.optJSONObject("data")?.optJSONArray("jobList")
            jobs.value = if (status == ServerStatus.OK && list != null) JobListParser.parse(list) else ArrayList()
        })
    }
}
