/*
 * Covers the payout success screen when it is opened from the intent that addPayoutCard returns,
 * instead of from a schedule's set-up. A signed-in caregiver's success screen is built, and its
 * button's started intent is handed to openHome. That helper must then show the availability
 * fragment. tearDown signs out, while the backend itself lives for this test instance only.
 */
package com.drarivia.payments

import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.openHome
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.CollectPaymentSuccess
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** The payout set-up's success screen, outside a schedule's set-up: its button opens the home's Availability tab. */
@RunWith(HostRunner::class)
class PayoutSuccessTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun theButtonLeadsHomeOutsideAScheduleSetUp() {
        // A sitter's home has the Availability tab.
        signIn(server, "sam@example.com", "SITTER")
        // The payment routes need a publishable key before addPayoutCard runs.
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
        val success = Robolectric.buildActivity(CollectPaymentSuccess::class.java, addPayoutCard()).setup().get()
        success.findViewById<View>(R.id.collect_payment_success_cta).performClick()
        // openHome builds the home from the intent the button started, and the check is on the
        // fragment it shows.
        assertTrue(openHome(shadowOf(success).nextStartedActivity).shownFragment is com.drarivia.patternlib.AvailabilityFragment)
    }
}
