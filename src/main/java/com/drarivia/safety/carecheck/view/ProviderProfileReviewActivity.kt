/*
 * Shows a profile-under-review screen with a single Continue button, drawn edge-to-edge under a
 * transparent status bar. Continue logs go_to_home_screen, opens profile-complete and calls
 * finishAffinity so this enrollment stack is closed. The analytics calls cast the enrollment to
 * ProviderEnrollment, so that cast must hold while this screen is open.
 */
package com.drarivia.safety.carecheck.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.drarivia.safety.R
import app.resources.CareBaseApplication as CareSDKApplication
import app.member.EnrollmentManager
import analytics.AnalyticsTracker
import app.base.BaseActivity

class ProviderProfileReviewActivity : BaseActivity() {
    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_provider_profile_review, false, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }

        findViewById<Button>(R.id.buttonContinue).setOnClickListener {
            AnalyticsTracker.getInstance().track("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                    "sitter.enroll.profileUnderReview", "go_to_home_screen", false,
                    (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
            CareSDKApplication.singleton().experience.navigation()
                    .showProfileComplete(this@ProviderProfileReviewActivity)
            // Comes after showProfileComplete so the next screen is started before this task's
            // activities are finished.
            finishAffinity()
        }


        // Logged on every onCreate, so a configuration change that recreates the activity logs the
        // screen view again.
        AnalyticsTracker.getInstance().trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.profileUnderReview", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
    }

}
