/*
 * Drives a seeker's ZIP code step against a stub backend. map() seeds caregivers, signs a seeker
 * in, picks child care, picks a ZIP code and follows Next into the sign-up map, returning both
 * screens. Each test then acts on the map and hands the map's result back to the ZIP code screen
 * by hand through receiveResult, using the intent kept in toMap. The server and the signed-in
 * session are shared by each test's steps and are torn down after it.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.common.ui.hoopla.ShowLocationView
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.careui.views.WebViewActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A seeker's ZIP code screen, after the choice of care: the ZIP code picked is looked up on the server and opens the
 * sign-up map, which counts the caregivers the server has for the care chosen in that ZIP code; its terms link opens
 * the terms page, Sign up answers that count, which closes the ZIP code screen with it; back answers nothing.
 */
@RunWith(HostRunner::class)
class ZipCodeTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own backend here.
     */
    private val server = startBackend()

    /**
     * Stopping the server and clearing the session keeps one test's signed-in seeker from reaching
     * the next.
     */
    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * Adds a sitter member whose profile holds the given ZIP code and service id; the map's
     * caregiver count is checked against these.
     */
    private fun caregiver(email: String, zip: String, serviceId: String) {
        val profile = JsonObject().apply { addProperty("zip", zip); addProperty("city", "Waltham"); addProperty("state", "MA"); addProperty("serviceId", serviceId) }
        server.state().addMember(email, "secret12", profile).memberInclination = "SITTER"
    }

    /**
     * Set only by map(), so it can be read only after map() has run.
     */
    private lateinit var toMap: android.content.Intent

    /** A seeker who picked child care picks the ZIP code 02451; gives the ZIP code screen and the map it opened. */
    private fun map(): Pair<ZipCodeActivity, SignUpMapActivity> {
        // Only the first two caregivers share both 02451 and CHILDCARE; one differs by service id
        // ("SENIRCARE") and one by ZIP code, so the expected count is 2.
        caregiver("a@example.com", "02451", "CHILDCARE")
        caregiver("b@example.com", "02451", "CHILDCARE")
        caregiver("c@example.com", "02451", "SENIRCARE")
        caregiver("d@example.com", "10001", "CHILDCARE")
        signIn(server, "sam@example.com", "SEEKER")
        Robolectric.buildActivity(SelectVerticalActivity::class.java).setup().get().findViewById<View>(R.id.child_care).performClick()
        val screen = Robolectric.buildActivity(ZipCodeActivity::class.java).setup().get()
        assertEquals("Where do you need care?", screen.findViewById<TextView>(R.id.over_view_title).text.toString())
        val next = screen.findViewById<Button>(R.id.next_page)
        assertEquals("See nearby caregivers", next.text.toString())
        // Next stays off until a ZIP code has been picked.
        assertFalse(next.isEnabled)
        // Calls the location view's listener as a pick would; the !! fails the test if no listener
        // was set.
        screen.findViewById<SelectLocationView>(R.id.select_location).getListener()!!.onZipCodeSelected("02451")
        // Next turns on only after the looked-up ZIP code comes back from the server, so the test
        // waits for it.
        idleUntil { next.isEnabled }
        next.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SignUpMapActivity::class.java.name, started.intent.component!!.className)
        // The request code is what lets the ZIP code screen tell the map's result apart when it is
        // delivered.
        assertEquals(ZipCodeActivity.NEXT_PAGE, started.requestCode)
        // Kept so receiveResult can deliver the map's result against the same intent it was
        // started with.
        toMap = started.intent
        return screen to Robolectric.buildActivity(SignUpMapActivity::class.java, toMap).setup().get()
    }

    @Test fun theMapCountsTheCaregiversNearTheZipCodeAndItsSignUpClosesTheZipCodeScreen() {
        val (zipScreen, screen) = map()
        val signUp = screen.findViewById<Button>(R.id.sign_up)
        // Sign up turns on once the count has loaded, so waiting for it also waits for the count
        // text.
        idleUntil { signUp.isEnabled }
        val map = screen.findViewById<ShowLocationView>(R.id.map)
        assertEquals("02451", map.locationView.text.toString())
        assertEquals("2 caregivers", map.countView.text.toString())

        val link = screen.findViewById<TextView>(R.id.link)
        val text = link.text as Spanned
        // Picks the clickable span covering exactly "Terms of Use"; first() throws if no span
        // covers that text.
        val terms = text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "Terms of Use" }
        terms.onClick(link)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(screen.getString(R.string.map_screen_terms_of_use_url), page.getStringExtra("HtmlUrl"))

        signUp.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The map's result is passed to the ZIP code screen by hand, with the code and intent the
        // map set.
        shadowOf(zipScreen).receiveResult(toMap, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(zipScreen.isFinishing)
        // The count of 2 shown on the map comes back to the ZIP code screen's caller under
        // "NUMBER_OF_PROVIDERS".
        assertEquals(2, shadowOf(zipScreen).resultIntent.getIntExtra("NUMBER_OF_PROVIDERS", 0))
        assertEquals("02451", SeekerEnrollmentAttributesActivity.zipCode)
    }

    @Test fun backClosesTheMapWithoutAResult() {
        val (zipScreen, screen) = map()
        screen.findViewById<TextView>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // A cancelled result is delivered the same way; the ZIP code screen must stay open.
        shadowOf(zipScreen).receiveResult(toMap, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertFalse(zipScreen.isFinishing)
    }
}
