/*
 * Drives the Backup Care enrollment screen against a local backend, typing into its fields by id
 * and waiting with idleUntil for the asynchronous ZIP lookup and sign-up calls. Two tests fill the
 * same five fields: one goes through the Join button's enable gate, and the other calls submitForm
 * directly. tearDown stops the backend and resets the enrollment singleton and the launch target,
 * because both outlive a test and the tests change them.
 */
package com.drarivia.enrollment

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.widget.Button
import android.widget.EditText
import app.main.core.service.MemberSession
import app.member.EnrollmentManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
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

/**
 * Backup Care enrollment: the ZIP code typed is looked up into city, state and ZIP; Join checks the details and sends
 * the account's upgrade, which the server refuses for an account it doesn't know, leaving the form to try again; back
 * leads to the sign-in landing, whose sign-in marks the next launch for the log-in and opens the home.
 */
@RunWith(HostRunner::class)
class BucEnrollmentTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own backend and server
     * state.
     */
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        // The Join path stores the typed email on this singleton, so it is reset for the next
        // test.
        EnrollmentManager.singleton().reset()
        // The back test leaves the shared target at LOGIN, and putting HOME back keeps other
        // tests' launches unchanged.
        MemberSession.getInstance().getLaunchState().target = MemberSession.LaunchState.Target.HOME
    }

    @Test fun theZipIsLookedUpAndAnUnknownAccountIsNotUpgraded() {
        // The member the server knows is not the one typed below. Their profile's zip, city and
        // state match the text the ZIP lookup is waited for below.
        server.state().addMember("near@example.com", "secret12",
            JsonObject().apply { addProperty("zip", "02451"); addProperty("city", "Waltham"); addProperty("state", "MA") })
        val screen = Robolectric.buildActivity(BUCEnrollmentActivity::class.java).setup().get()
        for ((id, text) in listOf(R.id.seeker_first_name to "Ann", R.id.seeker_last_name to "Lee",
                R.id.email to "ann@example.com", R.id.password to "secret12", R.id.address to "1 Main St")) {
            screen.findViewById<EditText>(id).setText(text)
        }
        val join = screen.findViewById<Button>(R.id.seeker_join_now_button)
        // With every field but the ZIP filled, Join stays disabled.
        assertFalse(join.isEnabled)
        val zip = screen.findViewById<EditText>(R.id.city_state_zip)
        zip.setText("02451")
        // The typed 02451 is replaced by city, state and ZIP, giving "Waltham, MA 02451", and only
        // then is Join enabled.
        idleUntil { zip.text.toString() == "Waltham, MA 02451" }
        assertTrue(join.isEnabled)

        join.performClick()
        // Join disables itself at once while the request is out. It is enabled again when the
        // refusal comes back, which the next line waits for.
        assertFalse(join.isEnabled)
        idleUntil { join.isEnabled }
        assertEquals("ann@example.com", EnrollmentManager.singleton().enrollment.email)
        // The known member keeps BASIC, so the refused upgrade touched no account.
        assertEquals("BASIC", server.state().findMember("near@example.com")!!.subscriptionType)
        assertFalse(screen.isFinishing)
        // No screen was started, and the form stays open for another try.
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    /** The form as sent once the server's check of the details passes it (here for an account the server knows). */
    @Test fun theAccountTypedIsUpgraded() {
        server.state().addMember("ann@example.com", "secret12", JsonObject())
        val screen = Robolectric.buildActivity(BUCEnrollmentActivity::class.java).setup().get()
        for ((id, text) in listOf(R.id.seeker_first_name to "Ann", R.id.seeker_last_name to "Lee",
                R.id.email to "ann@example.com", R.id.password to "secret12", R.id.address to "1 Main St")) {
            screen.findViewById<EditText>(id).setText(text)
        }
        // Calls the send directly, so neither the ZIP field nor Join's enable gate plays any part.
        screen.submitForm()
        idleUntil { screen.isFinishing }
        val member = server.state().findMember("ann@example.com")!!
        // The account now carries the CBUCLP subscription and, in its profile, the typed address.
        assertEquals("CBUCLP", member.subscriptionType)
        assertEquals("1 Main St", member.profile.get("address").asString)
    }

    @Test fun backLeadsToTheSignInLanding() {
        val screen = Robolectric.buildActivity(BUCEnrollmentActivity::class.java).setup().get()
        screen.onBackPressed()
        val landing = shadowOf(screen).nextStartedActivity
        // Back starts the visitor landing rather than only closing.
        assertEquals(BUCVisitorActivity::class.java.name, landing.component!!.className)

        // The landing is built from the started Intent, so it gets whatever extras back put on it.
        val visitor = Robolectric.buildActivity(BUCVisitorActivity::class.java, landing).setup().get()
        visitor.findViewById<android.view.View>(R.id.sign_in).performClick()
        // Sign-in sets the shared launch target to LOGIN, which tearDown puts back to HOME.
        assertEquals(MemberSession.LaunchState.Target.LOGIN, MemberSession.getInstance().getLaunchState().target)
        assertTrue(visitor.isFinishing)
        // The visitor finishes, and the activity it started opens on the dashboard.
        assertTrue(openHome(shadowOf(visitor).nextStartedActivity).shownFragment is DashboardFragment)
    }
}
