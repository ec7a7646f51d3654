/*
 * Drives the inbox's alert detail screen against a backend that starts with each test and stops
 * after it. Each test signs in a provider, raises a background-check authorization request through
 * AlertRoutes and opens the detail activity with that alert's id as a string extra. It then waits
 * with idleUntil until the screen has bound, presses grant, decline or the toolbar action, and
 * reads the alert the backend keeps to see the stored answer or the deletion. An id that was never
 * raised leads to an error dialog instead, and the screen stays open.
 */
package com.drarivia.android.inbox

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderAuthorization
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.AlertRoutes
import com.drarivia.android.careview.startBackend

/** A caregiver answers a seeker's background-check authorization request from the inbox's alert detail. */
@RunWith(HostRunner::class)
class AlertsDetailTest {
    private val server = startBackend()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After fun tearDown() = server.stop()

    /**
     * Builds the alert as the backend stores it; the id is an integer here, and copyRequested
     * becomes the disclosure's requestingCopy flag, false in the grant test and true in the other
     * two.
     */
    private fun request(id: Int, copyRequested: Boolean) = JsonObject().apply {
        addProperty("id", id)
        addProperty("type", "AUTHORIZATION")
        addProperty("category", "BGC_AUTHORIZATION")
        addProperty("text", "<b>Dana</b> asks to see your background check.")
        addProperty("read", false)
        add("disclosure", JsonObject().apply {
            addProperty("stateDisclosure", false)
            addProperty("seekerName", "Dana")
            addProperty("requestingCopy", copyRequested)
        })
    }

    /**
     * The alert id goes in as a String extra and position is always 0.
     */
    private fun open(id: String) = Robolectric.buildActivity(AlertsDetailActivity::class.java,
        Intent(context, AlertsDetailActivity::class.java).putExtra("alert_item_id", id).putExtra("position", 0)).setup().get()

    @Test fun grantingOpensTheDisclosureAndSendsTheAnswer() {
        val member = signIn(server, "pat@example.com", "PROVIDER")
        val routes = AlertRoutes.of(server.state())
        routes.raise(member, request(41, false))
        val screen = open("41")
        // This is the backend's own stored object, so later reads of its fields show what the
        // screen's requests changed.
        val kept = routes.alerts[member.id]!!["41"]!!
        // The wait needs both the binding and the stored read flag, so opening the detail must
        // mark the alert read on the server.
        idleUntil { screen.binding != null && kept.get("read").asBoolean }
        val binding = screen.binding
        // The alert's text carries bold tags, and the check expects only the plain words to be
        // shown.
        assertEquals("Dana asks to see your background check.", binding.alertText.text.toString())
        assertTrue(binding.acknowledgementText.text.endsWith("I authorize Dana to receive a copy of this background check."))

        // A grant pressed before the acknowledgement box is checked must start nothing for a
        // result.
        binding.grantButton.performClick()
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        binding.acknowledgementCheck.performClick()
        binding.grantButton.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BackgroundCheckDisclosureProviderAuthorization::class.java.name, started.intent.component!!.className)
        // The disclosure screen must be started for a result with request code 4300 and the alert
        // id as a long.
        assertEquals(4300, started.requestCode)
        assertEquals(41L, started.intent.getLongExtra("alert_id", 0))
        assertEquals("Dana", started.intent.getStringExtra("seeker_name"))
        assertEquals("Federal", started.intent.getStringExtra("type_of_disclosure"))

        // The disclosure screen's answer comes back with result code 200 and requestCopyOfBGC
        // true; the stored alert must then hold GRANTED with copyRequested true, and the screen
        // must finish.
        shadowOf(screen).receiveResult(started.intent, 200, Intent().putExtra("requestCopyOfBGC", true))
        idleUntil { screen.isFinishing }
        assertEquals("GRANTED", kept.get("response").asString)
        assertTrue(kept.get("copyRequested").asBoolean)
    }

    @Test fun aRequestedCopyIsDeclinedAtOnceAndAGoneAlertShowsTheError() {
        val member = signIn(server, "pat@example.com", "PROVIDER")
        val routes = AlertRoutes.of(server.state())
        routes.raise(member, request(42, true))
        val screen = open("42")
        idleUntil { screen.binding != null }
        screen.binding.declineButton.performClick()
        idleUntil { screen.isFinishing }
        assertEquals("DECLINED", routes.alerts[member.id]!!["42"]!!.get("response").asString)

        // Alert 43 was never raised, so its load fails; the error dialog tagged Error must show
        // and the screen must not finish.
        val gone = open("43")
        idleUntil { gone.supportFragmentManager.findFragmentByTag("Error") != null }
        val dialog = gone.supportFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
        val texts = visibleTexts(dialog.dialog!!.window!!.decorView)
        assertTrue(texts.containsAll(listOf("Uh oh!", "Something went wrong")))
        assertFalse(gone.isFinishing)
    }

    @Test fun theToolbarActionDeletesTheAlert() {
        val member = signIn(server, "pat@example.com", "PROVIDER")
        val routes = AlertRoutes.of(server.state())
        routes.raise(member, request(44, true))
        val screen = open("44")
        idleUntil { screen.binding != null }
        screen.binding.toolbar.actionText.performClick()
        idleUntil { screen.isFinishing }
        // Deleting removes the alert's key from the member's map rather than setting a field on
        // it.
        assertFalse(routes.alerts[member.id]!!.containsKey("44"))
    }
}
