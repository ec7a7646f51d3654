package app.main.ui.callback

import android.content.Intent
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.core.StringIds
import app.core.util.DateUtil
import com.drarivia.enrollment.hoopla.ProviderSignUpPasswordActivity
import com.drarivia.enrollment.hoopla.ProviderSignUpPhoneNumberActivity
import com.drarivia.verification.ebureau.pages.RequestCallbacks
import org.json.JSONObject

/**
 * The signed-in caregiver's session, asked for again after the sign-in: it is kept as the app's own session refresh
 * keeps it, and the sign-up goes on to the phone check; otherwise the server's message is shown.
 */
class MemberRefreshCallback(private val activity: ProviderSignUpPasswordActivity) : ResponseCallback {
    override fun onResponse(json: JSONObject?, status: ServerStatus, field: String?, message: String?) {
        if (status != ServerStatus.OK) {
            DateUtil.showErrorDialog(activity.getString(StringIds.sign_up_failed), message, activity)
            return
        }
        RequestCallbacks.defaultCallback.onResponse(json, status, field, message)
        activity.startActivity(Intent(activity, ProviderSignUpPhoneNumberActivity::class.java))
    }
}
