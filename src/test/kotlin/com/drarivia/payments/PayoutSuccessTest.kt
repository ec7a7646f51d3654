package com.drarivia.payments

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.payments.ui.CollectPaymentActivity
import com.drarivia.payments.ui.CollectPaymentSuccess
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.PaymentType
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
        val form = Robolectric.buildActivity(CollectPaymentActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            CollectPaymentActivity::class.java).putExtra("hide_personal_info", true).putExtra("paymentType", PaymentType.CARD)).setup().get()
        idleUntil { form.stripePublishableKey != null }
        form.findViewById<EditText>(R.id.debit_card_number).setText("4242 4242 4242 4242")
        form.findViewById<EditText>(R.id.debit_card_expiry).setText("12/30")
        form.findViewById<EditText>(R.id.debit_card_cvv).setText("123")
        form.ctaView.performClick()
        idleUntil { shadowOf(form).peekNextStartedActivityForResult() != null }

        val success = Robolectric.buildActivity(CollectPaymentSuccess::class.java, shadowOf(form).nextStartedActivityForResult.intent).setup().get()
        success.findViewById<View>(R.id.collect_payment_success_cta).performClick()
        val home = shadowOf(success).nextStartedActivity
        assertEquals(BottomBarHomeActivity::class.java.name, home.component!!.className)
        assertEquals("Availability", home.getStringExtra("tabTag"))
    }
}
