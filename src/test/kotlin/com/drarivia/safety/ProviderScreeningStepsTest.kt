package com.drarivia.safety

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.carecheck.view.ProviderMVRDisclosureActivity
import com.drarivia.safety.carecheck.view.ProviderProfileReviewActivity
import com.drarivia.safety.carecheck.view.SSNFullScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A caregiver's screening: the driving-record disclosure, the profile review, and the SSN trace's retry notice. */
@RunWith(HostRunner::class)
class ProviderScreeningStepsTest {
    @Test fun authorizingTheDrivingRecordCheckLeadsToTheProfileReviewAndHome() {
        val disclosure = Robolectric.buildActivity(ProviderMVRDisclosureActivity::class.java).setup().get()
        val next = disclosure.findViewById<View>(R.id.buttonContinue)
        val authorize = disclosure.findViewById<CheckBox>(R.id.checkboxAuthorization)
        authorize.isChecked = true
        authorize.isChecked = false
        assertFalse("continue waits for the authorization", next.isEnabled)
        authorize.isChecked = true
        assertTrue(next.isEnabled)
        next.performClick()
        val review = shadowOf(disclosure).nextStartedActivity
        assertEquals(ProviderProfileReviewActivity::class.java.name, review.component!!.className)

        val reviewScreen = Robolectric.buildActivity(ProviderProfileReviewActivity::class.java, review).setup().get()
        reviewScreen.findViewById<View>(R.id.buttonContinue).performClick()
        assertEquals("com.drarivia.safety.carecheck.view.EnrolmentSuccessActivity", shadowOf(reviewScreen).nextStartedActivity.component!!.className)
    }

    @Test fun aRetryableSsnFailureSendsTheMemberBackToTheForm() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SSNFullScreenActivity::class.java)
            .putExtra("screentoshow", carecheck.R.layout.ssn_error1).putExtra("nextScreenToShow", "ssn")
        val notice = Robolectric.buildActivity(SSNFullScreenActivity::class.java, intent).setup().get()
        notice.findViewById<View>(carecheck.R.id.update_info_button).performClick()
        assertTrue(notice.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
        assertEquals("ssn", shadowOf(notice).resultIntent.getStringExtra("nextScreenToShow"))
    }
}
