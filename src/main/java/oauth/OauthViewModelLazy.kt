/*
 * Supplies the activity's OauthViewModel from a ViewModelProvider built with
 * OauthViewModelFactory, so repeated calls get the instance scoped to that activity.
 */
package oauth

import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.ui.oauth.OAuthActivity

class OauthViewModelLazy(
    private val activity: OAuthActivity
) : () -> OauthViewModel {
    override fun invoke(): OauthViewModel {
        return ViewModelProvider(
            activity,
            OauthViewModelFactory(activity.application)
        ).get(OauthViewModel::class.java)
    }
}
