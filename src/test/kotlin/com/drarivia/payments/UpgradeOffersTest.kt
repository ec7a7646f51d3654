package com.drarivia.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.ui.PurchaseCreditsActivity
import com.drarivia.payments.ui.upgrade.HooplaSeekerRateCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Upgrade offers: credits can't be bought, so the caregiver upgrades; the seeker's rate card may be skipped. */
@RunWith(HostRunner::class)
class UpgradeOffersTest {
    @Test fun theCreditsScreenOpensThePlanChoiceAndClosesOnceUpgraded() {
        val credits = Robolectric.buildActivity(PurchaseCreditsActivity::class.java).setup().get()
        credits.findViewById<View>(R.id.upgrade_cta).performClick()
        val plans = shadowOf(credits).nextStartedActivityForResult
        assertEquals("com.drarivia.payments.ui.upgrade.ProviderSelectPlan", plans.intent.component!!.className)
        assertEquals(4000, plans.requestCode)
        // the plan choice can't open without the feature asked (ProviderSelectPlan reads it from its extras)
        assertEquals(4000, plans.intent.getIntExtra("featureSelected", 0))
        shadowOf(credits).receiveResult(plans.intent, Activity.RESULT_OK, null)
        assertTrue("an unfinished upgrade keeps the screen", !credits.isFinishing)
        shadowOf(credits).receiveResult(plans.intent, 100, null)
        assertTrue(credits.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(credits).resultCode)
    }

    @Test fun theSeekerSkipsTheRateCard() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaSeekerRateCardActivity::class.java).putExtra("featureSelected", 1)
        val card = Robolectric.buildActivity(HooplaSeekerRateCardActivity::class.java, intent).setup().get()
        card.findViewById<View>(R.id.buttonSkip).performClick()
        assertTrue(card.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)
    }
}
