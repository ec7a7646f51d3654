/*
 * Finishes OAuthActivity work chosen by type. Type 0 returns the OauthResponse to the caller in an
 * extra named oauth_response with RESULT_OK, then finishes the activity. Any other type reads the
 * argument as a Boolean and shows or hides the progress bar, and does nothing once the activity is
 * finishing.
 */
package oauth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import com.drarivia.common.ui.oauth.OAuthActivity
import com.drarivia.common.ui.oauth.OauthResponse

class OauthCallback(
    private val activity: OAuthActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val intent = Intent()
                intent.putExtra("oauth_response", it as OauthResponse?)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val isRefreshing = it as Boolean?
                if (!activity.isFinishing) {
                    if (isRefreshing!!) {
                        (activity.binding.B as ProgressBar).visibility = View.VISIBLE
                    } else {
                        (activity.binding.B as ProgressBar).visibility = View.GONE
                    }
                }
            }
        }
    }

}
