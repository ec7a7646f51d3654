/*
 * Tests HeaderFiltersProvidersActivity, opened with a serialized SearchParameters under
 * "searchParameters". The screen sends the ZIP to a local stub backend to find a city and state
 * for it. A ZIP is known only if a member registered with it exists in the server state, which
 * openAKnownZip adds before the screen opens. Each test starts its own backend and stops it in
 * finally, so a failed assertion doesn't leave a server running into the next test. Apply finishes
 * with the edited type, ZIP and distance, but not while the ZIP lookup has failed.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.AccordionList
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.HeaderFiltersProvidersActivity
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The caregiver search's header filters: care type, ZIP (looked up on the server) and distance. */
@RunWith(HostRunner::class)
class HeaderFiltersProvidersTest {
    private fun open(zip: String): HeaderFiltersProvidersActivity {
        // The opening values are child care, the given ZIP and a 10-mile distance; the radius test
        // expects that distance as the bar's starting label.
        val parameters = SearchParameters().apply { mServiceId = "CHILDCARE"; mZipCode = zip; mDist = "10" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HeaderFiltersProvidersActivity::class.java)
            .putExtra("searchParameters", parameters)
        // setup() runs create through resume, so the ZIP lookup is already under way when this
        // returns, and callers must wait for its answer.
        return Robolectric.buildActivity(HeaderFiltersProvidersActivity::class.java, intent).setup().get()
    }

    /** The filters opened on a ZIP that a member of the server lives in, its place looked up. */
    private fun openAKnownZip(server: BackendServer): HeaderFiltersProvidersActivity {
        server.state().addMember("ann@example.com", "secret12", JsonObject().apply {
            addProperty("zip", "02451"); addProperty("city", "Waltham"); addProperty("state", "MA") })
        val screen = open("02451")
        // The lookup is asynchronous; the city and state line turning visible is the sign that the
        // server answered.
        idleUntil { screen.findViewById<View>(R.id.city_state).visibility == View.VISIBLE }
        return screen
    }

    @Test fun aKnownZipShowsItsPlaceAndApplyAnswersTheTypeZipAndDistance() {
        val server = startBackend()
        try {
            val screen = openAKnownZip(server)
            assertEquals("Waltham, MA", screen.findViewById<TextView>(R.id.city_state).text.toString())
            // The row of the care type currently chosen is hidden; child care was opened, so its
            // row stays gone until another type is picked.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.child).visibility)

            screen.findViewById<View>(R.id.petcare).performClick()
            assertEquals("Pet Care", screen.findViewById<AccordionList>(R.id.vertical_list).centerText)
            assertEquals(listOf(View.VISIBLE, View.GONE),
                listOf(screen.findViewById<View>(R.id.child).visibility, screen.findViewById<View>(R.id.petcare).visibility))
            // The left thumb stays at index 0, and right index 5 answers a distance of "25" below.
            screen.mRangeBarRadius.setThumbIndices(0, 5)
            screen.findViewById<View>(R.id.apply_cta).performClick()

            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val answer = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
            // The care type goes back as the server id for pet care, not as its label.
            assertEquals(listOf("PETCAREXX", "02451", "25"), listOf(answer.mServiceId, answer.mZipCode, answer.mDist))
        } finally {
            server.stop()
        }
    }

    /** The care types' header opens the list, and after a pick it closes it again. */
    @Test fun theCareTypesHeaderOpensTheListAndClosesItAfterAPick() {
        val server = startBackend()
        try {
            val screen = openAKnownZip(server)
            val list = screen.findViewById<AccordionList>(R.id.vertical_list)
            // idleFor lets the list's open or close animation finish before its height is read.
            val tapHeader = { list.header.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
            tapHeader()
            // Open, the list wraps all its rows; closed again, it is only as tall as its header.
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, list.layoutParams.height)
            screen.findViewById<View>(R.id.petcare).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tapHeader()
            assertEquals(list.header.measuredHeight, list.layoutParams.height)
        } finally {
            server.stop()
        }
    }

    @Test fun theRadiusStartsOnTheOpenedDistanceAndItsFirstTickAnswersOneMile() {
        val server = startBackend()
        try {
            val screen = openAKnownZip(server)
            assertEquals("10 miles", screen.mRangeBarRadius.labelArray[screen.mRangeBarRadius.rightIndex])
            // Index 0 is the bar's first tick, which answers a distance of "1".
            screen.mRangeBarRadius.setThumbIndices(0, 0)
            screen.findViewById<View>(R.id.apply_cta).performClick()

            val answer = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
            assertEquals("1", answer.mDist)
        } finally {
            server.stop()
        }
    }

    @Test fun aZipTheServerDoesNotKnowShowsTheErrorAndApplyStays() {
        val server = startBackend()
        try {
            val screen = open("99999")
            // An unknown ZIP shows the error text instead of the city line.
            idleUntil { screen.findViewById<View>(R.id.zipcode_error).visibility == View.VISIBLE }
            assertEquals("Please enter a valid ZIP code.", screen.findViewById<TextView>(R.id.zipcode_error).text.toString())
            screen.findViewById<View>(R.id.apply_cta).performClick()
            // Apply does not finish while the ZIP is invalid.
            assertFalse(screen.isFinishing)
        } finally {
            server.stop()
        }
    }
}
