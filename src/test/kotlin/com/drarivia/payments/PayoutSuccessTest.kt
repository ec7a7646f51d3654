package com.drarivia.payments

import com.drarivia.android.careview.openHome
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.ui.CollectPaymentSuccess
import com.drarivia.sdk.caremodules.PaymentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The payout set-up's success screen: its button hands the payment type back to the schedule set-up, else opens the home's Availability tab. */
@RunWith(HostRunner::class)
class PayoutSuccessTest {
    private fun open(intent: Intent) = Robolectric.buildActivity(CollectPaymentSuccess::class.java,
        intent.setClass(ApplicationProvider.getApplicationContext(), CollectPaymentSuccess::class.java)).setup().get()

    @Test fun theButtonLeadsBackToTheScheduleSetUpOrHome() {
        val inSetUp = open(Intent().putExtra("scheduleSetupFlow", true).putExtra("paymentType", PaymentType.EFT))
        inSetUp.findViewById<View>(R.id.collect_payment_success_cta).performClick()
        assertTrue(inSetUp.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(inSetUp).resultCode)
        assertEquals(PaymentType.EFT, shadowOf(inSetUp).resultIntent.getSerializableExtra("paymentType"))

        // A sitter's home has the Availability tab.
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = "SITTER"
        val alone = open(Intent())
        alone.findViewById<View>(R.id.collect_payment_success_cta).performClick()
        val home = shadowOf(alone).nextStartedActivity
        assertTrue(openHome(home).shownFragment is com.drarivia.patternlib.AvailabilityFragment)
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
    }
}
