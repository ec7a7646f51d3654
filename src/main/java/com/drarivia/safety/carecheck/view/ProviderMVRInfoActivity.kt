/*
 * Offers a provider an MVR profile badge. On create, the screen lays out edge-to-edge and requests
 * the sitter background check options from the server. Only after the options arrive does it fill
 * in the priced title and enable Continue. Continue logs a buy_now event and opens checkout with
 * the fee, and the skip link logs skip_for_now and goes to the profile-complete screen. A failed
 * request sends the user to profile-complete and closes the task's activities. Every analytics
 * call casts the enrollment's providerEnrollment to ProviderEnrollment, so that cast must hold
 * while this screen is shown.
 */
package com.drarivia.safety.carecheck.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView
import com.drarivia.safety.R
import app.resources.CareBaseApplication as CareSDKApplication
import app.member.EnrollmentManager
import com.drarivia.sdk.caremodules.ListenerWrapper
import com.drarivia.sdk.caremodules.ResponseListener
import analytics.AnalyticsTracker
import network.ApiRequest
import app.attribute.result.ServerStatus as Severity
import app.base.BaseActivity

class ProviderMVRInfoActivity : BaseActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_provider_mvr_info, false, false)

        // Lets the layout draw behind the status bar with stable insets, and the next block makes
        // the status bar transparent so the content shows through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }

        val request = ApiRequest("backgroundcheck/sitter/options", 1)
        // Runs when the options request finishes, and the Continue handler is attached only here,
        // so the button does nothing until a successful response arrives and is enabled at the end
        // of this block.
        val listener = ResponseListener { backgroundSitterOptions, _, _, severity, _ ->
            if (severity != Severity.OK) {
                CareSDKApplication.singleton().experience.navigation()
                        .showProfileComplete(this@ProviderMVRInfoActivity)
                finishAffinity()
                return@ResponseListener
            }

            findViewById<TextView>(R.id.textTitle).text = "Get your MVR profile badge for only $${backgroundSitterOptions.firstOrNull { it.type == "" }?.fee?.toInt()}"

            findViewById<Button>(R.id.buttonContinue).setOnClickListener {
                AnalyticsTracker.getInstance().track("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                        "sitter.enroll.upgradeMVR", "buy_now", false,
                        (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
                // Repeats the option lookup used for the title, and if no option matches, checkout
                // receives a fee of 0.
                startActivity(ProviderMVRCheckoutActivity.makeCreateIntent(this@ProviderMVRInfoActivity,
                        backgroundSitterOptions.firstOrNull { it.type == "" }?.fee?.toInt() ?: 0))
            }

            findViewById<Button>(R.id.buttonContinue).isEnabled = true
        }
        request.execute(defaultCareRequestGroup(), ListenerWrapper(listener))

        // The skip link works even before the request returns, and unlike the failure path it
        // calls neither finish nor finishAffinity.
        findViewById<HooplaLinkUnderlineTextView>(R.id.linkButtonSkip).setOnClickListener {
            AnalyticsTracker.getInstance().track("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                    "sitter.enroll.upgradeMVR", "skip_for_now", false,
                    (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
            CareSDKApplication.singleton().experience.navigation()
                    .showProfileComplete(this@ProviderMVRInfoActivity)
        }

        AnalyticsTracker.getInstance().trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.upgradeMVR", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)

    }
}
