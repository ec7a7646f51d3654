package com.drarivia.providers.navigation

import android.app.Activity
import android.content.Intent
import com.drarivia.enrollment.ProviderProfileExperienceAttributesActivity
import com.drarivia.enrollment.hoopla.ProviderBioTitleActivity

/**
 * Where a caregiver's sign-up goes from the choice of care: the experience pages (start...Flow), and after them the
 * bio title (continue...Enrollment). The experience hands it to the screens as its enrollment navigator and router.
 */
class HooplaEnrollmentNavigator {
    fun startProviderFlow(activity: Activity, memberId: String?, serviceId: String, experienceYears: Int) {
        ProviderProfileExperienceAttributesActivity.start(activity)
    }

    fun startChildCareFlow(activity: Activity, memberId: String?, serviceId: String, experienceYears: Int) {
        ProviderProfileExperienceAttributesActivity.start(activity)
    }

    fun continueEnrollment(activity: Activity, zipCode: String?, serviceId: String, selectedValue: String?) {
        activity.startActivity(Intent(activity, ProviderBioTitleActivity::class.java))
    }

    fun continueChildCareEnrollment(activity: Activity, zipCode: String?, serviceId: String, selectedValue: String?) {
        continueEnrollment(activity, zipCode, serviceId, selectedValue)
    }
}
