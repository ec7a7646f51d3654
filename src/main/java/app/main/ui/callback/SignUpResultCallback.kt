package app.main.ui.callback

import app.attribute.result.ServerStatus
import app.core.StringIds
import app.core.util.DateUtil
import com.drarivia.enrollment.hoopla.ProviderSignUpPasswordActivity

/**
 * The outcome of the caregiver's account creation: once made, the caregiver signs in to it through the sign-in
 * service; otherwise the server's message is shown on the password screen.
 */
class SignUpResultCallback(private val activity: ProviderSignUpPasswordActivity) {
    fun onResult(severity: ServerStatus, message: String?) {
        if (severity == ServerStatus.OK) {
            ProviderSignUpPasswordActivity.launchOauthForResult(activity)
        } else {
            DateUtil.showErrorDialog(activity.getString(StringIds.sign_up_failed), message, activity)
        }
    }
}
