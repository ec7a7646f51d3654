/*
 * Two tests of the SMS opt-in screen, which open builds with a "member_id" extra. A signed-in
 * seeker who enters a number that is too short gets a toast and the screen stays open; a ten-digit
 * number is formatted as it is typed, submitted, and kept in PaymentRoutes.smsOptIns under the
 * seeker's id. A caregiver who opens a family's id gets a header naming the family and a button
 * that hands off to a texting app through an ACTION_SENDTO intent and then closes the screen.
 * tearDown stops the server and clears the session.
 */
package com.drarivia.payments.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.PaymentRoutes

/**
 * The SMS consent for payment messages: a family opts in with its mobile number, which the server keeps; a caregiver
 * asks the family by text, addressed to the family's number on file.
 */
@RunWith(HostRunner::class)
class SmsPaymentOptInTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * setup runs the screen through create, start and resume, so its views exist when this
     * returns.
     */
    private fun open(memberId: Long): SmsPaymentOptInActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SmsPaymentOptInActivity::class.java)
            .putExtra("member_id", memberId)
        return Robolectric.buildActivity(SmsPaymentOptInActivity::class.java, intent).setup().get()
    }

    @Test fun aFamilyOptsInWithItsNumberAndAnUnusableNumberShowsTheRefusal() {
        val family = signIn(server, "eve@example.com", "SEEKER")
        val screen = open(9L)
        assertEquals("Submit", screen.findViewById<TextView>(R.id.send_message_cta).text.toString())
        val phone = screen.findViewById<EditText>(R.id.phone_number_edit_text)

        phone.setText("555123")
        screen.findViewById<TextView>(R.id.send_message_cta).performClick()
        // The refusal shows up as a toast only after an asynchronous step, so the test waits for
        // it, and the screen stays open after it.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This number cannot receive text messages.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        phone.setText("5551234567")
        // The field formats digits as they are entered, so "5551234567" shows as "(555) 123-4567",
        // while the server is sent the bare ten digits.
        assertEquals("(555) 123-4567", phone.text.toString())
        screen.findViewById<TextView>(R.id.send_message_cta).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The opt-in is read under the signed-in seeker's id, and it must carry the number and
        // smsAllowed set to true.
        val kept = PaymentRoutes.of(server.state()).smsOptIns[family.id]!!
        assertEquals("5551234567", kept.get("primaryPhone").asString)
        assertTrue(kept.get("smsAllowed").asBoolean)
    }

    @Test fun aCaregiverTextsTheFamilyOnItsNumberOnFile() {
        val profile = JsonObject()
        profile.addProperty("firstName", "Dana")
        profile.addProperty("lastName", "Lee")
        profile.addProperty("phone", "5559876543")
        // The phone in the family's profile is the number on file that the text goes to.
        val family = server.state().addMember("dana@example.com", "secret12", profile)
        signIn(server, "sam@example.com", "SITTER")
        val screen = open(family.id.toLong())
        val header = screen.findViewById<TextView>(R.id.header)
        // The header fills in only after the family's profile loads, so the test waits for any
        // text first.
        idleUntil { header.text.isNotEmpty() }
        assertEquals("Get payment messages from Dana Lee by text", header.text.toString())
        // With a caregiver signed in, the same button reads "Send Message" instead of "Submit".
        assertEquals("Send Message", screen.findViewById<TextView>(R.id.send_message_cta).text.toString())

        screen.findViewById<TextView>(R.id.send_message_cta).performClick()
        val sent = shadowOf(screen).nextStartedActivity
        // ACTION_SENDTO with an "smsto:" URI sends a texting app to a single number, and
        // "sms_body" carries the ready-made message, which names the family.
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("smsto:5559876543", sent.data.toString())
        assertEquals("Hi Dana Lee, I would like to send you payment requests by text. Reply YES to agree.", sent.getStringExtra("sms_body"))
        // The screen finishes as soon as it hands off, without waiting for the text to go out.
        assertTrue(screen.isFinishing)
    }
}
