package com.drarivia.enterprisebenefits.features.enrollment

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.AppComponent
import com.drarivia.common.ui.oauth.OauthResponse
import com.drarivia.sdk.caremodules.CareModules
import com.drarivia.sdk.caremodules.UserSession
import app.ui.resources.StyleRes as StyleIds
import bindings.EnterpriseEnrollmentActivityBinding as EnterpriseEnrollmentBinding
import app.base.BaseActivity
import logging.ErrorLogger
import res.LayoutIds
import res.StringIds

/**
 * EnterpriseEnrollmentActivity hosts the enterprise enrollment feature.
 */
class EnterpriseEnrollmentActivity : BaseActivity() {

    /**
     * Override the onCreate method to handle binding the view for the activity.
     *
     * @param savedInstanceState saved bundle from a previous state if not the initial launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme.applyStyle(StyleIds.HooplaTheme_TrustBackdrop, true)
        val binding = DataBindingUtil.setContentView<EnterpriseEnrollmentBinding>(this, LayoutIds.enterprise_enrollment_activity)
        binding.lifecycleOwner = this
    }

    /**
     * Override the onResult to handle the result of the login.
     *
     * @param requestCode the request code.
     * @param resultCode the result code.
     * @param data response data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is ignored when the activity is already finishing, so no session is changed
        // and no dialog is shown over a closing screen.
        if (data != null && data.hasExtra("oauth_response") && !this.isFinishing) {
            data.getParcelableExtra<OauthResponse>("oauth_response")?.let { response ->
                when {
                    response.isSuccess -> {
                        // The session is reset before the new token is stored, so no state from an
                        // earlier user is left alongside it.
                        UserSession.getInstance().reset()
                        UserSession.getInstance()
                            .setAuthToken(response.authToken)
                        AppComponent.instance.updateEnrollmentState(
                            isEnterpriseMemberOnly = true,
                            isAccountCreationInProgress = false
                        )
                        val careModules = CareModules.getInstance()
                        // The activity finishes only in the callback, after visitor access has
                        // been requested.
                        careModules.requestVisitorAccess(defaultCareRequestGroup()) { finish() }
                    }
                    // A cancelled login does nothing; any other failure shows the error and logs
                    // its detail when one is present.
                    !response.isCancelled -> {
                        com.bumptech.glide.c_2.showAlert(
                            this,
                            getString(StringIds.enrollment_authentication_error),
                            response.errorMessage
                        )
                        response.errorDetail?.let { t ->
                            ErrorLogger.log(t, null)
                        }
                    }
                }
            }
        }
    }
}
