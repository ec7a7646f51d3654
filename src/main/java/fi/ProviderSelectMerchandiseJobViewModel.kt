package fi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import care.model.ServiceType
import com.drarivia.sdk.models.AddJobInterestResult
import network.CareRequestGroup

/**
 * The side-job screen's data: it sends the provider's chosen side jobs (provider/merchandizeJobInterests:
 * "interests", their keys as the profile reply's merchandizeJobInterests lists them, comma-separated)
 * and hands back the server's answer.
 */
class ProviderSelectMerchandiseJobViewModel : ViewModel() {
    private val requestQueue = RequestQueue()

    fun addJobInterests(interests: List<ServiceType>, group: CareRequestGroup?): LiveData<AddJobInterestResult> {
        val data = MutableLiveData<AddJobInterestResult>()
        val request = ServerRequest("provider/merchandizeJobInterests", 0)
        request.addStringParam("interests", interests.joinToString(",") { it.name })
        request.send(requestQueue) { _, status, _, message ->
            data.value = AddJobInterestResult(status, message)
        }
        return data
    }
}
