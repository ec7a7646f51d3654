/*
 * Shows a screening-success screen drawn edge-to-edge with a transparent status bar and a navy
 * navigation bar. Next logs an event, starts ProviderMVRInfoActivity and finishes the rest of the
 * task, so the MVR offer becomes the only screen left from this flow. The analytics calls rely on
 * the enrollment being a ProviderEnrollment.
 */
package com.drarivia.safety.carecheck.view

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.drarivia.safety.R
import app.member.EnrollmentManager
import analytics.AnalyticsTracker
import app.base.BaseActivity

class ProviderScreeningCompleteActivity : BaseActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_provider_screening_complete, false, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            // Unlike the other screens here, this one also colors the navigation bar, and it does
            // so only on the same API levels as the transparent status bar.
            window.navigationBarColor = resources.getColor(R.color.care_navy)
        }

        findViewById<Button>(R.id.buttonNext).setOnClickListener {
            AnalyticsTracker.getInstance().track("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                    "sitter.enroll.screeningSuccess", "", false,
                    (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
            // startActivity comes before finishAffinity so the MVR screen is launched before this
            // activity and those below it in the task are finished.
            startActivity(Intent(this@ProviderScreeningCompleteActivity, ProviderMVRInfoActivity::class.java))
            finishAffinity()

        }

        AnalyticsTracker.getInstance().trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.screeningSuccess", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).providerId, null)
    }
}
