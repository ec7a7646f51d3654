package com.drarivia.payments.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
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

/** Declining a caregiver's payment request: the flag reason's prompt takes a comment, then the server keeps the decline. */
@RunWith(HostRunner::class)
class DeclinePromptTest {
    private val server = startBackend()

    @After fun tearDown() = server.stop()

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
