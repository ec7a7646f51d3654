/*
 * Drives the two caregiver background-check disclosure screens against a stub backend that is
 * started before each test and passed to signOut after it. Each test signs in a caregiver, sets
 * the state on the profile the stub serves, and opens a screen. It waits with idleUntil for the
 * server-driven content, clicks the acknowledgement rows and continue, and reads the result extras
 * the activity sets as it finishes.
 */
package com.drarivia.safety

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderAuthorization
import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderInitiated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** A caregiver authorizes a background check: the server's answer on the state disclosure decides what is signed and handed back. */
@RunWith(HostRunner::class)
class ProviderAuthorizationTest {
    /**
     * A new server is created in every setUp, so each test talks to its own instance.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    @Test fun aCaliforniaCaregiverSignsTheStateDisclosureAndAsksForACopy() {
        val member = signIn(server, "lee@example.com", "SITTER")
        // The profile is edited on the stub before the activity is built, so the screen's fetch
        // returns this state.
        member.profile.addProperty("state", "CA")
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackgroundCheckDisclosureProviderAuthorization::class.java)
            .putExtra("seeker_name", "Sam").putExtra("type_of_disclosure", "Federal").putExtra("alert_id", 7L)
        val screen = Robolectric.buildActivity(BackgroundCheckDisclosureProviderAuthorization::class.java, intent).setup().get()
        // The title changes only once the server's answer has arrived, so the clicks below act on
        // the loaded disclosure.
        idleUntil { screen.title.toString() == "CA Disclosure" }
        val next = screen.findViewById<View>(R.id.continue_button)
        next.performClick()
        // Continue before the acknowledgement is given must leave the screen open.
        assertFalse("not acknowledged yet", screen.isFinishing)

        // The acknowledgement and copy-request rows are toggled by clicking their layouts; the
        // extras below show both ended on.
        screen.findViewById<View>(R.id.acknowledgement_layout).performClick()
        screen.findViewById<View>(R.id.bgc_request_layout).performClick()
        next.performClick()
        assertTrue(screen.isFinishing)
        // The exact result code this screen sets is pinned as a plain number.
        assertEquals(200, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertTrue(result.getBooleanExtra("stateDisclosureAccepted", false))
        assertTrue(result.getBooleanExtra("requestCopyOfBGC", false))
        assertTrue(result.getBooleanExtra("acceptanceDisclosure", false))
        // The id sent in as "alert_id" must come back under the key "alertID".
        assertEquals(7L, result.getLongExtra("alertID", 0L))
    }

    @Test fun theCaregiversOwnRequestCoversTheStateDisclosureToo() {
        val member = signIn(server, "kim@example.com", "SITTER")
        member.profile.addProperty("state", "CA")
        val screen = Robolectric.buildActivity(BackgroundCheckDisclosureProviderInitiated::class.java).setup().get()
        // The copy-request row becomes visible only after the screen has loaded, so the clicks
        // wait for it.
        idleUntil { screen.findViewById<View>(R.id.bgc_request_layout).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.acknowledgement_layout).performClick()
        screen.findViewById<View>(R.id.continue_button).performClick()
        assertEquals(1400, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertTrue(result.getBooleanExtra("federalDisclosureAccepted", false))
        assertTrue(result.getBooleanExtra("stateDisclosureAccepted", false))
        // A default of true makes this fail when the extra is missing, so it proves
        // requestCopyOfBGC is present and false; that row was never clicked.
        assertFalse(result.getBooleanExtra("requestCopyOfBGC", true))
    }
}
