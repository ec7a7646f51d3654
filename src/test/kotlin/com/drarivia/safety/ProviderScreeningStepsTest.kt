/*
 * Walks a caregiver through the driving-record disclosure, the profile review and the success
 * screen without a backend. Robolectric records started intents instead of launching them, so each
 * step reads nextStartedActivity and builds the next screen from it. Both exits of the success
 * screen are checked: back starts the search with the enrollment parameters, and the home link
 * opens the dashboard and finishes.
 */
package com.drarivia.safety

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.SearchOpenHooplaActivity
import com.drarivia.android.careview.openHome
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.carecheck.view.EnrolmentSuccessActivity
import com.drarivia.safety.carecheck.view.ProviderMVRDisclosureActivity
import com.drarivia.safety.carecheck.view.ProviderProfileReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A caregiver's screening: the driving-record disclosure, the profile review and the success screen that hands on to the search (back) or home. */
@RunWith(HostRunner::class)
class ProviderScreeningStepsTest {
    @Test fun authorizingTheDrivingRecordCheckLeadsToTheProfileReviewAndHome() {
        val disclosure = Robolectric.buildActivity(ProviderMVRDisclosureActivity::class.java).setup().get()
        val next = disclosure.findViewById<View>(R.id.buttonContinue)
        val authorize = disclosure.findViewById<CheckBox>(R.id.checkboxAuthorization)
        authorize.isChecked = true
        // Checking and then unchecking shows that continue follows the box both ways and does not
        // stay enabled once set.
        authorize.isChecked = false
        assertFalse("continue waits for the authorization", next.isEnabled)
        authorize.isChecked = true
        assertTrue(next.isEnabled)
        next.performClick()
        // nextStartedActivity removes the recorded intent, so each later read sees only what was
        // started afterward.
        val review = shadowOf(disclosure).nextStartedActivity
        assertEquals(ProviderProfileReviewActivity::class.java.name, review.component!!.className)

        val reviewScreen = Robolectric.buildActivity(ProviderProfileReviewActivity::class.java, review).setup().get()
        reviewScreen.findViewById<View>(R.id.buttonContinue).performClick()
        val toSuccess = shadowOf(reviewScreen).nextStartedActivity
        assertEquals(EnrolmentSuccessActivity::class.java.name, toSuccess.component!!.className)

        val success = Robolectric.buildActivity(EnrolmentSuccessActivity::class.java, toSuccess).setup().get()
        assertEquals(success.getString(R.string.enrolment_success_msg), success.findViewById<TextView>(R.id.tvMessage).text.toString())
        success.onBackPressed()
        // The search intent is consumed here, so the read after the home click sees only the home
        // intent.
        val search = shadowOf(success).nextStartedActivity
        assertEquals(SearchOpenHooplaActivity::class.java.name, search.component!!.className)
        assertEquals(SearchParameters.searchParametersForEnrollment, search.getSerializableExtra("searchParameters"))
        success.findViewById<View>(R.id.tvGoToHome).performClick()
        // openHome builds the home screen from the recorded intent; the check is that it shows the
        // dashboard fragment.
        assertTrue(openHome(shadowOf(success).nextStartedActivity).shownFragment is DashboardFragment)
        assertTrue(success.isFinishing)
    }
}
