package com.drarivia.visitor.ui.ebureau

import android.app.Activity
import android.widget.Button
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes

/**
 * The identity check's steps: the additional details, then the personal information. Next waits for every field;
 * the server keeps what is sent, and the step ends once it is taken, or shows the server's message when it can't be.
 */
@RunWith(HostRunner::class)
class IdentityVerificationTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    private fun fill(screen: Activity, email: String) {
        listOf(R.id.edit_text_first_name to "Ada", R.id.edit_text_last_name to "Lovelace",
            R.id.edit_text_mailing_address to "12 Main St", R.id.edit_text_zip_code to "02451",
            R.id.edit_text_dob to "01/02/1980", R.id.edit_text_phone_no to "6175550100",
            R.id.edit_text_email_address to email).forEach { (id, text) ->
            screen.findViewById<CareTextInput>(id).textInputEditText.setText(text)
        }
    }

    @Test fun verifiedInformationEndsTheStep() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauPersonalInfoVerification::class.java).setup().get()
        val next = screen.findViewById<Button>(R.id.next)
        assertFalse(next.isEnabled)

        fill(screen, "ada@example.com")
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val sent = EnrollmentRoutes.of(server.state()).identityChecks[member.id]!!
        assertEquals("12 Main St", sent.get("mailingAddress").asString)
        assertEquals("02451", sent.get("zipCode").asString)
        assertEquals("01/02/1980", sent.get("dateOfBirth").asString)
    }

    @Test fun informationTheServerCannotVerifyShowsItsMessage() {
        signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauPersonalInfoVerification::class.java).setup().get()
        fill(screen, "someone@example.com")
        screen.findViewById<Button>(R.id.next).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertEquals("We couldn't verify your identity with this information.", popover.description)
        assertFalse(screen.isFinishing)
    }

    @Test fun theAdditionalDetailsStepSendsItsThreeFields() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(HooplaEBureauAdditionalDetailsVerification::class.java).setup().get()
        val next = screen.findViewById<Button>(R.id.next)
        listOf(R.id.edit_text_mail_address to "12 Main St", R.id.edit_text_dob to "01/02/1980").forEach { (id, text) ->
            screen.findViewById<CareTextInput>(id).textInputEditText.setText(text)
        }
        assertFalse(next.isEnabled)
        screen.findViewById<CareTextInput>(R.id.edit_text_phone_no).textInputEditText.setText("6175550100")
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val sent = EnrollmentRoutes.of(server.state()).identityDetails[member.id]!!
        assertEquals("12 Main St", sent.get("mailingAddress").asString)
        assertEquals("01/02/1980", sent.get("dateOfBirth").asString)
    }
}
