package com.drarivia.core

import android.content.Intent
import analytics.AnalyticsTracker
import app.core.util.DateUtil
import app.embedded.ui.OnboardingStep
import app.member.EnrollmentManager
import app.resources.CareBaseApplication
import com.drarivia.embedded.ui.main.WebEmbeddedActivity

/**
 * Acts on the type-of-care choice: a family goes on to the sign-up of the embedded web app; a caregiver's enrollment
 * is marked, and the screen shows the caregiver app's roadblock.
 */
class TypeOfCareSelectorPresenter(private val view: TypeOfCareSelectorContract.View) :
    TypeOfCareSelectorContract.Presenter {

    override fun onSeekerSelected() {
        DateUtil.logEvent("Sign Up Intent", "Hire a Caregiver")
        AnalyticsTracker.getInstance().trackEnrollmentSelection("Member Type", "Member Type", "Need",
            "Find a Caregiver", "SEEKER", null, false)
        EnrollmentManager.getInstance().startSeekerEnrollment()
        val intent = Intent(CareBaseApplication.singleton(), WebEmbeddedActivity::class.java)
        intent.putExtra("state", OnboardingStep.SIGN_UP)
        view.navigate(intent)
    }

    override fun onProviderSelected() {
        AnalyticsTracker.getInstance().trackEnrollmentSelection("Member Type", "Member Type", "Need",
            "Apply to Jobs", "SITTER", null, false)
        EnrollmentManager.getInstance().startProviderEnrollment()
    }

    override fun onDialogClosed() {
        DateUtil.logEvent("Sign Up Intent", "Back Signup")
    }
}
