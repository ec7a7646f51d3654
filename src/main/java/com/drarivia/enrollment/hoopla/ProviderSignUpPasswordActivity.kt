/*
 * Runs the password step of provider enrollment. The create-account button is enabled only when
 * the password has six or more characters. Pressing it does one of two things: if the session
 * already has a member id, it starts OAuth linking with the session's auth token; otherwise it
 * posts a minimal enrollment built from the fields saved in EnrollmentManager. OAuth results come
 * back through onActivityResult, keyed by two request codes. The linking code marks the enrollment
 * as linked, saves the credentials and moves on to the phone-number step. The other code stores
 * the credentials and refreshes the member.
 */
package com.drarivia.enrollment.hoopla

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.drarivia.common.ui.oauth.OAuthActivity
import oauth.OauthConfig
import com.drarivia.common.ui.oauth.OauthResponse
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

import app.resources.CareBaseApplication as SdkApplication
import app.attribute.result.ServerRequest
import app.attribute.result.RequestQueue
import app.attribute.result.ServerStatus as Severity
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import app.main.core.account.MinimalEnrollmentCallback
import g.a.a.w.Session
import com.drarivia.sdk.requests.SessionRequests
import logging.ErrorLogger
import app.main.config.oauth.OauthEnvironment
import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import app.base.BaseActivity
import app.main.ui.callback.MemberRefreshCallback
import app.main.ui.callback.SignUpResultCallback
import app.main.LayoutIds
import app.main.StringIds
import app.main.ViewIds
import app.core.util.DateUtil

import kotlinx.android.synthetic.main.activity_provider_sign_up_password.*

import org.json.JSONException
import org.json.JSONObject

import androidx.appcompat.app.AppCompatActivity

class ProviderSignUpPasswordActivity : BaseActivity() {

    /**
     * Used only in onCreate. It names the layout through layoutRes and returns zero or null for
     * every other screen slot.
     */
    private val screenConfig = PasswordScreenConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenConfig.setUp(this, HooplaTheme.HooplaTheme_TenderSurface)

        // Runs on every edit. Five characters such as "abcde" keep the button disabled, six such
        // as "abcdef" enable it, and null text disables it.
        findViewById<CareTextInput>(ViewIds.textInputPassword).addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString().length >=6) {
                    buttonCreateAccount.isEnabled = true
                } else {
                    buttonCreateAccount.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Starts disabled because the watcher only reacts to edits, so an empty field would
        // otherwise leave the button usable.
        buttonCreateAccount.isEnabled = false
        buttonCreateAccount.setOnClickListener {
            AnalyticsTracker.getInstance().trackAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                    "sitter.enroll.signUpPassword", "Create Account", false, null, null)
            hideKeyboard(it)
            // Stays disabled while the request or OAuth screen is pending; onActivityResult turns
            // it back on for the OAuth path.
            buttonCreateAccount.isEnabled = false
            // A signed-in member links the account through OAuth instead of creating a new one
            if (Session.singleton().memberId() != 0) {
                Session.singleton().memberId()
                // Opens nothing when the session holds no auth token.
                launchOauthWithAuthToken(this)
            } else {
                createAccount()
            }
        }
        AnalyticsTracker.getInstance().trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.signUpPassword", false, null, null)
    }

    /**
     * Screen setup for this activity: only the password layout is supplied, with no toolbar, menu,
     * header, footer or overlay, and scroll changes are ignored.
     */
    private inner class PasswordScreenConfig : ActivityConfigBase() {
        override fun layoutRes(): Int = LayoutIds.activity_provider_sign_up_password
        override fun toolbarLayout(): Int = 0
        override fun menuRes(): Int = 0
        override fun headerLayout(): Int = 0
        override fun footerView(): View? = null
        override fun footerLayout(): Int = 0
        override fun headerView(): View? = null
        override fun overlayLayout(): Int = 0
        override fun onScrollChanged(activity: AppCompatActivity, fraction: Float) {}
        override fun toolbarView(): View? = null
        override fun overlayView(): View? = null
    }

    /**
     * Collects the password from the field and the other sign-up values from the shared
     * enrollment, builds a JSON body and sends it to the minimal-enrollment endpoint on the
     * default queue. MinimalEnrollmentCallback is passed isLegal, the date of birth and the same
     * SignUpResultCallback used for JSON errors here.
     */
    private fun createAccount() {
        val password = findViewById<CareTextInput>(ViewIds.textInputPassword).value
        val email = EnrollmentManager.singleton().enrollment.email
        val phoneNumber = EnrollmentManager.singleton().enrollment.phoneNumber
        val isLegal = EnrollmentManager.singleton().enrollment.isLegal
        val dateOfBirth = EnrollmentManager.singleton().enrollment.dateOfBirth
        val heard = EnrollmentManager.singleton().enrollment.howDidYouHearAboutUs
        val enrollmentManager = EnrollmentManager.singleton()
        val requestGroup = getDefaultQueue()
        val errorHandler = SignUpResultCallback(this)
        val request = ServerRequest("enroll/lite/minimal", 0)
        val body = JSONObject()
        try {
            body.put("email", email)
            body.put("password", password)
            body.put("primaryPhone", phoneNumber)
            // The pattern asks for a date and time without seconds, shaped like 1990-03-05T00:00.
            body.put("dateOfBirth", DateUtil.format(dateOfBirth, "yyyy-MM-dd'T'HH:mm"))
            body.put("gender", "F")
            // TextUtils.isEmpty treats null and "" alike, so the key is left out entirely in both
            // cases.
            if (!TextUtils.isEmpty(heard)) {
                body.put("howDidYouHearAboutUs", heard)
            }
            body.put("legallyEligible", isLegal)
            body.put("memberInclination", "SITTER")
            request.requestBody = body.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            // A JSON failure is reported to the user through SignUpResultCallback as an invalid
            // server response.
            errorHandler.onResult(Severity.INVALID_SERVER_RESPONSE, "Error signing up")
        }
        request.send(requestGroup, MinimalEnrollmentCallback(enrollmentManager, isLegal, dateOfBirth, errorHandler))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-enabled before any checks, so the button comes back for every returning result,
        // including cancelled or failed ones.
        buttonCreateAccount.isEnabled = true
        // Non-OK results, or results arriving while the activity is finishing, go no further.
        if (resultCode != RESULT_OK || isFinishing) {
            return
        }

        when (requestCode) {
            // Result of launchOauthWithAuthToken, which links an existing member.
            REQUEST_CODE_OAUTH -> if (data != null && data.hasExtra("oauth_response")) {
                val oResponse = data.getParcelableExtra<OauthResponse>("oauth_response")
                if (oResponse != null) {
                    // Success persists the link flag and the credentials before opening the
                    // phone-number step. A user cancel shows nothing, and any other failure shows
                    // the error description in a dialog.
                    if (oResponse.success) {
                        EnrollmentManager.singleton().oauthLinked = true
                        EnrollmentManager.singleton().save()
                        Session.singleton().setCredentials(oResponse.credentials)
                        Session.singleton().save()
                        startActivity(Intent(this, ProviderSignUpPhoneNumberActivity::class.java))
                    } else if (!oResponse.cancelled) {
                        DateUtil.showErrorDialog(getString(StringIds.error_authentication), oResponse.errorDescription, this)
                    }
                }
            }
            // Result of launchOauthForResult. On success only the credentials are set, with no
            // save, and the member data is then reloaded.
            REQUEST_CODE_OAUTH_NEW -> if (data != null && data.hasExtra("oauth_response")) {
                val oResponse = data.getParcelableExtra<OauthResponse>("oauth_response")
                if (oResponse != null) {
                    if (oResponse.success) {

                        Session.singleton().setCredentials(oResponse.credentials)
                        refreshUserInformation(getDefaultQueue())
                    } else if (!oResponse.cancelled) {
                        DateUtil.showErrorDialog(getString(StringIds.error_authentication), oResponse.errorDescription, this)
                        // The error object is optional, so logging happens only when one is
                        // present.
                        if (oResponse.error != null) {
                            ErrorLogger.log(oResponse.error!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the member on the default queue; the outcome is handled by MemberRefreshCallback
     * bound to this activity.
     */
    private fun refreshUserInformation(requestGroup: RequestQueue) {
        SessionRequests.singleton().refreshMember(requestGroup, MemberRefreshCallback(this))
    }

    companion object {

        /** Opens the password step, as the sign-up form goes on to it. */
        fun start(fromActivity: android.app.Activity) {
            fromActivity.startActivity(Intent(fromActivity, ProviderSignUpPasswordActivity::class.java))
        }

        /**
         * Builds the OAuth config from the current environment with no extra parameters, and tags
         * the result with REQUEST_CODE_OAUTH_NEW so onActivityResult refreshes the member.
         */
        fun launchOauthForResult(from: ProviderSignUpPasswordActivity) {
            val authConfig = OauthConfig(
                    null,
                    OauthEnvironment.current.authorizationUrl(),
                    OauthEnvironment.current.tokenUrl(),
                    OauthEnvironment.current.redirectUri(),
                    OauthEnvironment.current.clientId(),
                    null
            )
            OAuthActivity.startForResult(from, authConfig, REQUEST_CODE_OAUTH_NEW)
        }

        /**
         * Clears analytics, sets the login type to Email and remembers the session email as the
         * last one used, then navigates to login.
         */
        fun signOutToLogin(from: ProviderSignUpPasswordActivity) {
            AnalyticsTracker.getInstance().reset()
            AnalyticsTracker.getInstance().setLoginType("Email")
            SdkApplication.application.setLastEmail(Session.singleton().email())
            DateUtil.navigateToLogin(from, false, 0, "")
        }

        /**
         * Same config as launchOauthForResult, but passes the session auth token as an extra
         * parameter and uses REQUEST_CODE_OAUTH, so the result goes to the linking branch.
         */
        fun launchOauthWithAuthToken(from: ProviderSignUpPasswordActivity) {
            val authToken = Session.singleton().authToken()

            if (authToken != null) {
                val authConfig = OauthConfig(
                        null,
                        OauthEnvironment.current.authorizationUrl(),
                        OauthEnvironment.current.tokenUrl(),
                        OauthEnvironment.current.redirectUri(),
                        OauthEnvironment.current.clientId(),
                        hashMapOf("authToken" to authToken)
                )
                OAuthActivity.startForResult(from, authConfig, REQUEST_CODE_OAUTH)
            }
        }

        // OAuth linking of an existing member
        private const val REQUEST_CODE_OAUTH = 2001

        /**
         * Selects the branch that stores credentials and refreshes the member.
         */
        private const val REQUEST_CODE_OAUTH_NEW = 4001
    }
}
