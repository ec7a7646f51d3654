package oauth

import androidx.lifecycle.ViewModelProvider
import com.drarivia.common.ui.oauth.OAuthActivity

/**
 * Lazily supplies the screen's view model, scoped to the activity so it survives configuration
 * changes.
 */
class OauthViewModelLazy(
    private val activity: OAuthActivity
) : () -> OAuthViewModel {
    /**
     * Each call goes through ViewModelProvider, which returns the stored instance after the first
     * one is created.
     */
    override fun invoke(): OAuthViewModel {
        return ViewModelProvider(
            activity,
            OAuthViewModelFactory(activity.application)
        ).get(OAuthViewModel::class.java)
    }
}
