package viewmodels

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity
import network.ApiRequest
import org.json.JSONObject

/**
 * The mark-as-hired survey of a job: its applicants to pick from (job/applicants), each {memberId, name}, and the
 * pick sent back (job/markHired), after which the survey closes with RESULT_OK; a refused pick shows the server's message.
 */
class HiringSurveyViewModel(application: Application, val activity: HiringSurveyActivity, val jobId: Long) :
    AndroidViewModel(application) {
    @JvmField
    val items = MutableLiveData<ArrayList<JSONObject>>()

    init {
        val request = ApiRequest("job/applicants", 1)
        request.addParam(jobId, "jobId")
        request.send(activity.defaultCareRequestGroup(), ResponseCallback { response, status, _, _ ->
            val list = ArrayList<JSONObject>()
            val applicants = if (status == ServerStatus.OK) response?.optJSONObject("data")?.optJSONArray("applicants") else null
            for (i in 0 until (applicants?.length() ?: 0)) {
                list.add(applicants!!.getJSONObject(i))
            }
            items.value = list
        })
    }

    /** Tells the server whom the family hired (member ids); the survey closes once the server has kept it. */
    fun markHired(memberIds: List<*>?) {
        val request = ApiRequest("job/markHired", 0)
        request.addParam(jobId, "jobId")
        request.addParam("memberIds", memberIds.orEmpty().joinToString(","))
        request.send(activity.defaultCareRequestGroup(), ResponseCallback { _, status, _, message ->
            if (status == ServerStatus.OK) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                com.bumptech.glide.c_2.showAlert(activity, "Error", message)
            }
        })
    }
}
