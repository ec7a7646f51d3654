package com.drarivia.payments.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import stubs.backend.PaymentRoutes

/** Declining a caregiver's payment request: the family's payment form for the request opens the decline prompt; the flag reason's prompt takes a comment, then the server keeps the decline. */
@RunWith(HostRunner::class)
class DeclinePromptTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun aFamilysFormForACaregiversRequestOpensItsDecline() {
        val member = signIn(server, "ann@example.com", "SEEKER")
        PaymentRoutes.of(server.state()).paymentRequests += JsonObject().apply {
            addProperty("paymentRequestId", 5L); addProperty("providerId", 9); addProperty("seekerId", member.id)
            addProperty("amount", 80.0); addProperty("p2pAmount", 80.0); addProperty("reimbursementFees", 0.0)
        }
        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RequestPaymentActivity::class.java)
                .putExtra("provider_name", "Sam Carter").putExtra("payment_request_id", 5L).putExtra("provider_initiated", true))
            .setup().get()
        idleUntil { (form.paymentItem.centerView as TextView).text.toString() == "$80.00" }
        val decline = form.findViewById<View>(R.id.decline_payment_btn)
        assertEquals(View.VISIBLE, decline.visibility)
        decline.performClick()
        val prompt = shadowOf(form).nextStartedActivity
        assertEquals(GenericPromptActivity::class.java.name, prompt.component!!.className)
        assertEquals(1, prompt.getIntExtra("launch_mode", 0))
        assertEquals(5L, prompt.getLongExtra("payment_request_id", 0L))
    }

    @Test fun aFlaggedRequestIsDeclinedWithItsComment() {
        val member = signIn(server, "eve@example.com", "SEEKER")
        val intent = Intent(ApplicationProvider.getApplicationContext(), GenericPromptActivity::class.java)
            .putExtra("launch_mode", 1).putExtra("payment_request_id", 77L).putExtra("payment_decline_reason_index", 3)
        val screen = Robolectric.buildActivity(GenericPromptActivity::class.java, intent).setup().visible().get()
        assertEquals("Flag request", screen.title.toString())
        val comment = screen.findViewById<EditText>(R.id.auto_bio)
        assertEquals("Tell us why you are flagging this payment request.", comment.hint.toString())
        screen.onCreateOptionsMenu(RoboMenu(screen))
        val submit = screen.promptState.submitItem as android.view.MenuItem
        assertFalse(submit.isEnabled)
        comment.setText("Hours were wrong")
        assertTrue(submit.isEnabled)

        screen.onOptionsItemSelected(submit)
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val kept = PaymentRoutes.of(server.state()).declinedRequests[member.id]!!.single()
        assertEquals(77L, kept.get("paymentRequestId").asLong)
        assertEquals("FLAG_REQUEST", kept.get("reason").asString)
        assertEquals("Hours were wrong", kept.get("comment").asString)
    }
}
