/*
 * Opens the seeker rate card with a "featureSelected" extra of 1, taps its skip button and checks
 * that the card closes with RESULT_OK for whoever started it.
 */
package com.drarivia.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.ui.upgrade.HooplaSeekerRateCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Upgrade offers: the seeker's rate card may be skipped. */
@RunWith(HostRunner::class)
class UpgradeOffersTest {
    @Test fun theSeekerSkipsTheRateCard() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaSeekerRateCardActivity::class.java).putExtra("featureSelected", 1)
        val card = Robolectric.buildActivity(HooplaSeekerRateCardActivity::class.java, intent).setup().get()
        card.findViewById<View>(R.id.buttonSkip).performClick()
        // isFinishing is checked straight after the click with no wait, so skipping calls finish()
        // synchronously.
        assertTrue(card.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)
    }
}
