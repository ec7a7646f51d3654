package com.drarivia.payments

import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.payments.ui.CollectPaymentSuccess
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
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
        signIn(server, "sam@example.com", "PROVIDER")
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
        val success = Robolectric.buildActivity(CollectPaymentSuccess::class.java, addPayoutCard()).setup().get()
        success.findViewById<View>(R.id.collect_payment_success_cta).performClick()
        val home = shadowOf(success).nextStartedActivity
        assertEquals(BottomBarHomeActivity::class.java.name, home.component!!.className)
        assertEquals("Availability", home.getStringExtra("tabTag"))
    }
}
