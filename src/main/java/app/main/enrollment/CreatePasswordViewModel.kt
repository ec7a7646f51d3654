/*
 * Keeps the typed password and lets it switch the Create account button; createAccount hands it
 * with the shared enrollment answers to JobRepository, and the reply either fills the password
 * error text or stores the new login before the welcome opens.
 */
package app.main.enrollment

import android.view.View
import android.widget.TextView
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.member.SessionState
import com.drarivia.android.careview.R
import com.drarivia.enrollment.CreatePasswordActivity
import com.drarivia.enrollment.MemberWelcomeActivity

/**
 * The password step's view model: Create account makes the seeker's account with the enrollment's answers; the new
 * member's session is kept and the welcome opens, or the server's message is shown.
 */
class CreatePasswordViewModel(
    val activity: CreatePasswordActivity,
    val enrollmentDataModel: EnrollmentDataModel,
    val repository: JobRepository
) {
    private var password = ""

    fun onPasswordChanged(text: CharSequence) {
        password = text.toString()
        // Any one character enables the button and an empty field disables it; no length or
        // strength rule applies here.
        activity.findViewById<View>(R.id.create_account).isEnabled = password.isNotEmpty()
    }

    fun createAccount() {
        repository.createAccount(enrollmentDataModel, password, activity.defaultQueue, ResponseCallback { json, status, _, message ->
            val data = json?.optJSONObject("data")
            // A non-OK status, or an OK reply without a data object, shows the message and saves
            // nothing.
            if (status != ServerStatus.OK || data == null) {
                activity.findViewById<TextView>(R.id.password_error).text = message
                return@ResponseCallback
            }
            (SessionState.getInstance() as SessionState).saveLogin(enrollmentDataModel.email, data.optInt("memberId"),
                data.optString("memberType"), data.optString("memberSubscriptionType"), data.optString("overallStatus"),
                data.optString("memberInclination"), data.optBoolean("isEnrolling", true), data.optString("authToken"),
                null, data.optString("memberIdentifier"), false)
            // Only reached after saveLogin has run.
            MemberWelcomeActivity.launch(activity)
        })
    }
}
