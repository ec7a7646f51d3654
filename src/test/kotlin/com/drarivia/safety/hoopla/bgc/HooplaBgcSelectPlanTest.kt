/*
 * Checks the Hoopla plan choice against plans seeded in a stub backend for a signed-in seeker. The
 * plan helper builds each plan so that its status decides its label and its detail list becomes
 * bullets. The screen loads plans for the caregiver id in its intent. The first test checks which
 * plan is shown, switches to the other plan and orders it. The second checks that an unknown
 * caregiver is reported.
 */
package com.drarivia.safety.hoopla.bgc

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.R
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.google.gson.JsonArray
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

/** The Hoopla plan choice shows the server's plans for the caregiver; a pending check can't be ordered again, another goes on to the card. */
@RunWith(HostRunner::class)
class HooplaBgcSelectPlanTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own backend.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /**
     * Each plan costs 40; title and id are the same. The description is "<id>: <status>", which is
     * the text the status view shows.
     */
    private fun plan(id: String, status: String, vararg detail: String) = JsonObject().apply {
        addProperty("id", id); addProperty("title", id); addProperty("amount", 40); addProperty("status", status)
        // A PENDING plan is labelled "Requested"; any other status gets "Order <id>", for example
        // "Order ENHANCEDPLUS".
        addProperty("label", if (status == "PENDING") "Requested" else "Order $id")
        addProperty("description", "$id: $status")
        add("detail", JsonArray().apply { detail.forEach { add(it) } })
    }

    @Test fun thePlanShownIsTheOneOrdered() {
        signIn(server, "sam@example.com", "SEEKER")
        // The caregiver is a real member of the backend, so the plan lookup by its id succeeds.
        val caregiver = server.state().addMember("dana@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Dana") })
        PaymentRoutes.of(server.state()).seekerPlans.apply {
            add(plan("ENHANCED", "PENDING", "Criminal records"))
            add(plan("ENHANCEDPLUS", "ORDER", "Criminal records", "Driving records"))
        }
        // As the signed end-user certification opens it (EndUserObserver).
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSelectPlanActivity::class.java)
            .putExtra("provider_id", caregiver.id.toLong()).putExtra("bgc_option", BackgroundCheckOption().apply { type = "ENHANCEDPLUS" })
        val screen = Robolectric.buildActivity(HooplaBgcSelectPlanActivity::class.java, intent).setup().get()
        val status = screen.findViewById<TextView>(R.id.tvPlanStatus)
        // The status text stays empty until the plans have loaded and been bound.
        idleUntil { status.text.isNotEmpty() }
        val action = screen.findViewById<TextView>(R.id.tvActionButton)
        // Here the pending ENHANCED plan is shown first, even though the option passed in is
        // ENHANCEDPLUS.
        assertEquals("ENHANCED: PENDING", status.text.toString())
        assertEquals("Requested", action.text.toString())
        assertFalse("a requested check can't be ordered again", action.isEnabled)

        // Clicking the other plan's card rebinds the status, the bullets and the action button.
        screen.findViewById<View>(R.id.enhancedPlusPlanCardView).performClick()
        assertEquals("ENHANCEDPLUS: ORDER", status.text.toString())
        // ENHANCEDPLUS has two detail entries, so the bullet list has two children.
        assertEquals(2, screen.findViewById<ViewGroup>(R.id.tvBulletedList).childCount)
        assertTrue(action.isEnabled)
        action.performClick()
        val app = shadowOf(screen.application)
        // The card screen is started from the application context, and after a delay, so the
        // application's queue is polled.
        idleUntil { app.peekNextStartedActivity() != null }
        val card = app.nextStartedActivity
        assertEquals("com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity", card.component!!.className)
        assertEquals("ENHANCEDPLUS", card.getStringExtra("option_id"))
        // The plan's amount of 40 reaches the card screen as a fee of 40.0 on the option it
        // passes.
        assertEquals(40.0, (card.getSerializableExtra("background_check_option") as BackgroundCheckOption).fee, 0.0)
    }

    /** A caregiver the server doesn't know gets its message, and no plan is bound. */
    @Test fun anUnknownCaregiverIsTold() {
        signIn(server, "sam@example.com", "SEEKER")
        // No member in this backend has id 999.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSelectPlanActivity::class.java).putExtra("provider_id", 999L)
        val screen = Robolectric.buildActivity(HooplaBgcSelectPlanActivity::class.java, intent).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We couldn't find this caregiver.", ShadowToast.getTextOfLatestToast())
        // With no plan bound, the action button keeps its empty text.
        assertEquals("", screen.findViewById<TextView>(R.id.tvActionButton).text.toString())
    }
}
