/*
 * Opens the pay rate screen for a schedule, taps its frequency row and runs the frequency screen
 * on the intent that row started. After biweekly is picked there, the test hands the result back
 * to the rate screen itself with receiveResult, because activities built one by one in Robolectric
 * do not pass results to each other.
 */
package com.drarivia.payments.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.R
import com.drarivia.sdk.caremodules.JobSchedule
import com.drarivia.sdk.caremodules.PayFrequency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The pay rate screen's frequency row: the frequency picked on the next screen comes back into the schedule. */
@RunWith(HostRunner::class)
class PayFrequencyTest {
    @Test fun theFrequencyPickedComesBackIntoTheSchedule() {
        val schedule = JobSchedule().apply { displayName = "Dana" }
        val rate = Robolectric.buildActivity(PaymentRateActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), PaymentRateActivity::class.java).putExtra("schedule", schedule)).setup().get()
        // Only displayName was set on the schedule, yet the rate screen shows WEEKLY before
        // anything is picked.
        assertEquals(PayFrequency.WEEKLY, rate.schedule.payFrequency)
        rate.findViewById<View>(R.id.hourly_frequency_view).performClick()
        val started = shadowOf(rate).nextStartedActivityForResult
        // The schedule's displayName goes to the frequency screen under the "name" extra.
        assertEquals("Dana", started.intent.getStringExtra("name"))

        val frequency = Robolectric.buildActivity(PaymentFrequencyActivity::class.java, started.intent).setup().get()
        frequency.findViewById<View>(R.id.biweekly_frequency_container).performClick()
        val picked = shadowOf(frequency)
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        // receiveResult gives the rate screen the picked code and intent, as onActivityResult
        // would. Without this step the schedule would still show WEEKLY.
        shadowOf(rate).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        assertEquals(PayFrequency.BIWEEKLY, rate.schedule.payFrequency)
    }
}
