package viewmodels

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.matching.ui.hiring.view.HiredContactActivity
import com.drarivia.matching.ui.hiring.view.HiringInformationActivity
import com.drarivia.sdk.caremodules.provider.ProviderRequest
import mappers.HireRequestMapper
import network.ApiRequest
import network.CareRequestGroup

/**
 * The hiring information screen's state: the job and caregiver it is about, and the direct hiring flow, which
 * asks the server for the caregiver (hire/provider) and opens the hired contact with them.
 */
class HiringInformationViewModel : ViewModel() {
    @JvmField var activity: HiringInformationActivity? = null
    @JvmField var source: String? = null
    @JvmField var jobId: Long = 0
    @JvmField var providerId: Long = 0
    @JvmField var memberQuizletId: Long = 0
    @JvmField var careRequestGroup: CareRequestGroup? = null
    @JvmField var requestMapper: HireRequestMapper? = null

    fun requestProvider(request: ProviderRequest) {
        val call = ApiRequest("hire/provider", 1)
        call.addParam(request.serviceProfileId, "serviceProfileId")
        call.addParam(request.referenceId, "referenceId")
        call.send(careRequestGroup, ResponseCallback { response, status, _, _ ->
            val screen = activity ?: return@ResponseCallback
            if (status == ServerStatus.OK) {
                val provider = requestMapper!!.map(response?.optJSONObject("data"))
                screen.startActivity(Intent(screen, HiredContactActivity::class.java).putExtra("HIRE_PROVIDER_DATA", provider))
            }
            screen.finish()
        })
    }
}
