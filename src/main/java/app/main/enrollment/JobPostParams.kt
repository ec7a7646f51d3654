package app.main.enrollment

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.resources.CareBaseApplication
import org.json.JSONObject

/** The answer to the classic enrollment's job post: once the server keeps the job, the enrollment has posted one and the step goes on; else the step shows the server's message. */
class JobPostParams(private val viewModel: EnrollmentViewModel) : ResponseCallback {
    override fun onResponse(json: JSONObject?, status: ServerStatus?, message: String?, detail: String?) {
        if (status == ServerStatus.OK) {
            CareBaseApplication.getPreferences().edit().putBoolean("EnrollmentManager.isJobPosted", true).apply()
            viewModel.jobPostedEvent.value = status.value
        } else {
            viewModel.resultText.value = detail
        }
    }
}
