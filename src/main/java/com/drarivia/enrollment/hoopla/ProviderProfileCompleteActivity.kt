/*
 * Shows the final enrollment screen, telling the provider that their profile for the chosen
 * service is complete. onCreate sets the layout, colours the status and navigation bars, and
 * builds the subtitle from the provider enrollment's service id. Continue logs an event and opens
 * the default app flow with the current session's user id and auth token. It then clears
 * enrollment and onboarding state, stores the session key, clears the session store, logs out and
 * finishes the task. The order inside that click handler matters, because the session values are
 * read before the session is cleared.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.drarivia.R
import com.drarivia.enrollment.SessionStore
import app.resources.CareBaseApplication as CareSDKApplication
import app.member.EnrollmentManager
import app.member.ServiceType as ServiceId
import g.a.a.w.Session
import com.drarivia.sdk.flow.AppFlow
import app.base.BaseActivity
import analytics.AnalyticsTracker
import com.drarivia.sdk.util.onboarding.OnboardingState
import kotlinx.android.synthetic.main.activity_provider_profile_complete.*

class ProviderProfileCompleteActivity : BaseActivity() {

    companion object {


        /**
         * Starts this screen with a plain intent and no extras.
         */
        fun start(fromActivity: Activity) {
            fromActivity.startActivity(Intent(fromActivity, ProviderProfileCompleteActivity::class.java))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_provider_profile_complete, false, false)

        // Bar colouring needs API 21, so older devices keep the theme's bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.brand_navy_800)
            var flags = window.decorView.systemUiVisibility // get current flag
            // Only the light-navigation bit is cleared, so the navigation bar does not use
            // light-style icons over the colour set below.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv() // use bitwise to turn off the light navigation bar flag only
            window.decorView.systemUiVisibility = flags

            window.navigationBarColor = resources.getColor(R.color.brand_navy_800)
        }


        val subtext = findViewById<TextView>(R.id.subtitle)

        val sb = StringBuilder()
        sb.append("Your ")
        // The cast requires a provider enrollment.
        val serviceid = (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId
        // Service ids outside these six append nothing, so the subtitle reads "Your  profile is
        // complete…" with a double space.
        when (serviceid) {
            ServiceId.childcare -> sb.append("Child care")
            ServiceId.specialneeds -> sb.append("Special needs")
            ServiceId.tutoring -> sb.append("Tutoring")
            ServiceId.petcare -> sb.append("Pet care")
            ServiceId.housekeeping -> sb.append("House keeping")
            ServiceId.seniorcare -> sb.append("Senior care")
            else -> {}
        }
        sb.append(" profile is complete and you’re on your way to finding a job!")
        subtext.text = sb
        buttonContinue.setOnClickListener {   AnalyticsTracker.getInstance().trackEvent("provider-enrollment-apps",
                "provider-enrollment-apps-hoopla","sitter.enroll.profileApproved",
                "ok",false,(EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,null)
        // This must run before the lines below, which clear the session and log out; it reads the
        // user id and auth token from the session.
        val flow = AppFlow.defaultFlow()
        (application as CareSDKApplication).experience.router.openExperience(this, 0, Session.singleton().userId,
                Session.singleton().authToken, flow, true)
        // The enrollment state is reset before the session key is copied into the application and
        // the session store is cleared.
        Session.singleton().enrolling = false
        OnboardingState.setCompleted(false)
        EnrollmentManager.singleton().reset()
        CareSDKApplication.singleton().setSessionKey(Session.singleton().sessionKey)
        (CareSDKApplication.singleton().experience.store as SessionStore).clearSession()
        // Logout runs last, after the session store has been cleared.
        CareSDKApplication.singleton().logout()
        // Finishes this activity and those below it in the same task.
        finishAffinity()
        }

        // Logged on each creation, with the provider's service id; it uses the same cast as the
        // subtitle.
        AnalyticsTracker.getInstance().trackPageView("provider-enrollment-apps",
                "provider-enrollment-apps-hoopla","sitter.enroll.profileApproved", false,
                (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,null)

    }
}
