/*
 * Walks a caregiver from the home shell's dashboard through the CareCheck intro into the
 * three-page SSN capture: legal name, address and SSN, held in a view pager. Each page's next
 * sends its fields to the stub backend, which keeps one screening per member. The test fetches
 * that JsonObject once and reads it again after later pages, since the stub updates it in place. A
 * refused SSN shows an error and starts SSNFullScreenActivity with the ssn_error1 layout. That
 * screen's "Update info" result, passed back, returns the pager to its first page with the fields
 * still filled. A matching valid SSN adds the trace and opens the success screen.
 */
package com.drarivia.safety.carecheck

import android.view.View
import android.widget.EditText
import android.widget.TextView
import actions.CareCheckAction
import actions.PositionedModuleEvent
import carecheck.R
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.android.careview.visibleTexts
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.safety.carecheck.view.SSNFullScreenActivity
import com.drarivia.safety.carecheck.view.SSNSuccessActivity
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
import stubs.backend.PaymentRoutes

/**
 * The SSN capture, opened from the CareCheck intro as the dashboard's card opens it, for a caregiver with no gender on
 * file: legal name, primary address and SSN, page by page; the server keeps each and starts the trace, or refuses the
 * SSN and the retry notice sends the member back to the name.
 */
@RunWith(HostRunner::class)
class CaptureSsnTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun theThreePagesReachTheServerAndTheTraceStarts() {
        signIn(server, "ann@example.com", "SITTER")
        // The shell's Home tab is set, its fragment created and shown, and the looper idled so the
        // transaction commits before the lookup by tag.
        val shell = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
        shell.currentTag = "Home"
        shell.getFragment()
        shell.showCurrentFragment()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dashboard = shell.supportFragmentManager.findFragmentByTag("Home") as DashboardFragment
        // The dashboard's CareCheck welcome action is what starts the intro activity taken next.
        dashboard.handleAction(PositionedModuleEvent("CARE_CHECK", "WelcomeActionEvent", 0), CareCheckAction(false))
        val intro = Robolectric.buildActivity(CareCheckIntroductionActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        // The intro's content arrives after setup, so the test waits for its next button to exist.
        idleUntil { intro.findViewById<View>(R.id.nextCta) != null }
        assertTrue(visibleTexts(intro.window.decorView).contains(intro.getString(R.string.carecheck_intro_title)))
        assertEquals(View.GONE, intro.findViewById<View>(R.id.learnMoreLink).visibility)
        intro.findViewById<View>(R.id.nextCta).performClick()
        val capture = shadowOf(intro).nextStartedActivityForResult
        // Request code 1000 marks the SSN capture started from the intro.
        assertEquals(1000, capture.requestCode)
        val screen = Robolectric.buildActivity(CaptureSSNActivity::class.java, capture.intent).setup().get()
        val pager = screen.binding.viewPager
        // Typing waits until the capture's feature-flag listener has a provider.
        idleUntil { ssn.FeatureFlagListener(screen).invoke().provider != null }

        val next = screen.findViewById<View>(R.id.legal_info_next)
        screen.findViewById<EditText>(R.id.legal_first_name).setText("Ann")
        screen.findViewById<EditText>(R.id.legal_last_name).setText("Lee")
        // "1/2/1990" has 8 characters and "01/02/1990" has 10; only the 10-character form opens
        // Next.
        screen.findViewById<EditText>(R.id.legal_date_of_birth).setText("1/2/1990")
        assertFalse("a birth date of another length keeps Next closed", next.isEnabled)
        screen.findViewById<EditText>(R.id.legal_date_of_birth).setText("01/02/1990")
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil { pager.currentItem == 1 }
        // single() asserts one screening was kept.
        val kept: JsonObject = PaymentRoutes.of(server.state()).screenings.values.single()
        assertEquals("Lee", kept.get("lastName").asString)
        // The gender is sent as an empty string because none is on file.
        assertEquals("", kept.get("gender").asString)

        screen.findViewById<EditText>(R.id.address_line1).setText("12 Elm Street")
        screen.findViewById<EditText>(R.id.address_city).setText("Waltham")
        screen.findViewById<EditText>(R.id.address_state).setText("MA")
        // A 4-digit ZIP shows the address error and leaves the pager on page 1.
        screen.findViewById<EditText>(R.id.address_zip).setText("0245")
        screen.findViewById<View>(R.id.address_next).performClick()
        val error = screen.findViewById<TextView>(R.id.address_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("Enter your street address and a 5-digit ZIP code.", error.text.toString())
        assertEquals(1, pager.currentItem)
        screen.findViewById<EditText>(R.id.address_zip).setText("02451")
        screen.findViewById<View>(R.id.address_next).performClick()
        idleUntil { pager.currentItem == 2 }
        // The same kept object now holds the corrected ZIP.
        assertEquals("02451", kept.get("zip").asString)

        val submit = screen.findViewById<View>(R.id.ssn_submit)
        // A number the server refuses shows its message and the retry notice, whose "Update info" goes back to the name.
        screen.findViewById<EditText>(R.id.ssn_input).setText("123-45-67#8")
        // Both fields hold the same refused number, so only the refusal is tested, not a mismatch.
        screen.findViewById<EditText>(R.id.ssn_confirm_input).setText("123-45-67#8")
        submit.performClick()
        val ssnError = screen.findViewById<TextView>(R.id.ssn_error)
        idleUntil { ssnError.text.isNotEmpty() }
        assertEquals("Enter a 9-digit Social Security number.", ssnError.text.toString())
        val notice = shadowOf(screen).nextStartedActivityForResult
        // The notice's layout is chosen by the "screentoshow" extra; 0 is only the default when
        // the extra is missing.
        assertEquals(R.layout.ssn_error1, notice.intent.getIntExtra("screentoshow", 0))
        val retry = Robolectric.buildActivity(SSNFullScreenActivity::class.java, notice.intent).setup().get()
        retry.findViewById<View>(R.id.update_info_button).performClick()
        // The retry's result is delivered to the capture screen, which moves the pager back to
        // page 0.
        shadowOf(screen).receiveResult(notice.intent, shadowOf(retry).resultCode, shadowOf(retry).resultIntent)
        assertEquals(0, pager.currentItem)
        // The refused SSN added no trace to the screening.
        assertFalse(kept.has("ssnTrace"))
        // The earlier fields are still filled, so Next and the address page's next move on without
        // retyping.
        next.performClick()
        idleUntil { pager.currentItem == 1 }
        screen.findViewById<View>(R.id.address_next).performClick()
        idleUntil { pager.currentItem == 2 }

        screen.findViewById<EditText>(R.id.ssn_input).setText("123-45-6789")
        screen.findViewById<EditText>(R.id.ssn_confirm_input).setText("123-45-6788")
        // Confirmation numbers that differ by one digit keep Submit disabled before any click.
        assertFalse("two different numbers keep Submit closed", submit.isEnabled)
        screen.findViewById<EditText>(R.id.ssn_confirm_input).setText("123-45-6789")
        submit.performClick()
        // A matching number finishes the capture, which starts the success screen on its way out.
        idleUntil { screen.isFinishing }
        assertEquals(SSNSuccessActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The trace keeps only the SSN's last four digits, "6789".
        assertEquals("6789", kept.getAsJsonObject("ssnTrace").get("ssnLastFour").asString)
    }
}
