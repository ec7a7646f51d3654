/*
 * Opens the open-search activity the way the app does: SearchNavigator.startSearch is called from
 * a plain host activity, and the intent it starts is captured and used to build the screen. Each
 * test starts a local backend and signs in a seeker. Child screens are never really run: the test
 * captures the intent the screen starts for a result and hands a result back with receiveResult.
 * The one exception is the care-type picker, which is built and tapped so that its own answer is
 * relayed. Session fields are reset after each test because SessionState is a shared singleton.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.view.activity.HooplaProviderSearchSelectVerticalActivity
import com.drarivia.search.view.activity.SearchOpenHooplaActivity
import com.drarivia.search.view.activity.SearchSelectTimeHooplaActivity
import navigation.SearchNavigator
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.drarivia.member.addCaregiver
import com.drarivia.member.favoriteOnTheProfile

/** The seeker's open search (Hoopla), as the search navigator opens it: care type, place, date and time, then Search. */
@RunWith(HostRunner::class)
class SearchOpenHooplaTest {
    /**
     * Without this reset, a seeker type and auth token left in the SessionState singleton would
     * carry into tests that run later.
     */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    private fun open(): SearchOpenHooplaActivity {
        val parameters = SearchParameters().apply {
            mServiceId = "CHILDCARE"
            mZipCode = "02451"
            zipDescription = "Waltham, MA"
            mFilter = ProviderFilter()
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Nothing is launched here. The navigator's intent is recorded on the host's shadow and
        // taken from there on the next line.
        SearchNavigator().startSearch(host, "CHILDCARE", "02451", parameters, false)
        val started = shadowOf(host).nextStartedActivity
        // The screen is built from the navigator's own intent, so it sees exactly the extras
        // startSearch put together.
        return Robolectric.buildActivity(SearchOpenHooplaActivity::class.java, started).setup().get()
    }

    /**
     * Reads a TextView's text as a String so it can be compared directly with expected labels.
     */
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test fun theSearchSetHereIsSavedAndAnswered() {
        val server = startBackend()
        try {
            // Signing in before open() lets the favorites and recently viewed requests run for
            // this seeker.
            val seeker = signIn(server, "sue@example.com", "SEEKER")
            favoriteOnTheProfile(server, seeker, addCaregiver(server, "Ann", "Bell"))
            val screen = open()
            assertEquals(screen.getString(R.string.vertical_child_care), text(screen, R.id.tvVertical))
            assertEquals("Waltham, MA", text(screen, R.id.tvZip))
            assertEquals("Any children", text(screen, R.id.tvChildren))
            // The favorites and recently viewed sections show for a seeker who has favorited a caregiver on their profile.
            idleUntil { screen.findViewById<View>(R.id.progressBar).visibility == View.GONE }
            assertEquals(listOf(View.VISIBLE, View.VISIBLE),
                listOf(screen.findViewById<View>(R.id.llFavorites).visibility, screen.findViewById<View>(R.id.llRecentlyViewed).visibility))

            // The date and time come from the search's time screen.
            screen.findViewById<View>(R.id.rlDateTime).performClick()
            // The tap is not followed through. Only the intent started for a result is captured,
            // so its target can be checked and a result returned for it.
            val time = shadowOf(screen).nextStartedActivityForResult
            assertEquals(SearchSelectTimeHooplaActivity::class.java.name, time.intent.component!!.className)
            // This stands in for the time screen's answer, using the same extra keys that
            // SearchSelectTimeHooplaActivity returns in its own test.
            shadowOf(screen).receiveResult(time.intent, Activity.RESULT_OK, Intent()
                .putExtra("param_start_date_time", "2026-12-24T09:00").putExtra("param_end_date_time", "2026-12-24T17:00"))
            // Start and end fall on the same day, so the label shows one day followed by an hour
            // range: 09:00 becomes 9:00 AM and 17:00 becomes 5:00 PM.
            assertEquals("Thu, Dec 24, 9:00 AM-5:00 PM", text(screen, R.id.tvDateTime))

            // The care type comes from the care-type screen: the one tapped there.
            screen.findViewById<View>(R.id.tvVertical).performClick()
            val types = shadowOf(screen).nextStartedActivityForResult
            assertEquals(HooplaProviderSearchSelectVerticalActivity::class.java.name, types.intent.component!!.className)
            // The picker is built from the captured intent, so it receives whatever
            // selectedVerticalId the open screen passed to it.
            val picker = Robolectric.buildActivity(HooplaProviderSearchSelectVerticalActivity::class.java, types.intent).setup().get()
            // Idling the main looper lets the picker's fragment create its view and fill the list
            // before a row is tapped.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Position 1 is the second row of the fragment's list. The expected senior care label
            // below rests on that row.
            shadowOf(picker.verticalFragment.requireView() as ListView).performItemClick(1)
            // The picker's own result code and intent are relayed back, so the open screen reads
            // the care type the picker actually answered.
            shadowOf(screen).receiveResult(types.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            assertEquals(screen.getString(R.string.vertical_senior_care), text(screen, R.id.tvVertical))

            screen.findViewById<View>(R.id.btnSearch).performClick()
            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            @Suppress("DEPRECATION")
            val answered = shadowOf(screen).resultIntent.getSerializableExtra("searchParameters") as SearchParameters
            // The same three values are checked in two places, the result intent and the saved
            // preference, so the search is both answered and stored.
            assertEquals(listOf("SENIRCARE", "02451", "2026-12-24T09:00"),
                listOf(answered.mServiceId, answered.mZipCode, (answered.mFilter as ProviderFilter).mStartDateTime))
            // The !! makes the test fail at once if nothing was stored under this preferences key.
            val saved = JSONObject(CareBaseApplication.getPreferences().getString("savedSearch.SEARCH", null)!!)
            assertEquals(listOf("SENIRCARE", "02451", "2026-12-24T09:00"),
                listOf(saved.getString("serviceId"), saved.getString("zipCode"), saved.getJSONObject("filter").getString("startDateTime")))
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running
            // for the next test.
            server.stop()
        }
    }

    @Test fun backAfterAFilterChangeTellsTheCallerAndClearForgetsTheDate() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            val screen = open()
            screen.findViewById<View>(R.id.rlDateTime).performClick()
            val time = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(time.intent, Activity.RESULT_OK, Intent()
                .putExtra("param_start_date_time", "2026-12-24T09:00").putExtra("param_end_date_time", "2026-12-24T17:00"))
            // The clear button empties the label and hides itself, as the assertion on the next
            // line checks.
            screen.findViewById<View>(R.id.ivClearDateTime).performClick()
            assertEquals(listOf("", View.GONE), listOf(text(screen, R.id.tvDateTime), screen.findViewById<View>(R.id.ivClearDateTime).visibility))

            screen.findViewById<View>(R.id.tvChildren).performClick()
            val filters = shadowOf(screen).nextStartedActivityForResult
            // A null data intent with RESULT_OK is enough for this step. The screen only has to
            // learn that the filter screen returned OK.
            shadowOf(screen).receiveResult(filters.intent, Activity.RESULT_OK, null)
            screen.onBackPressed()
            // The back press must report this code, not RESULT_OK or cancel, after a filter screen
            // has come back with RESULT_OK.
            assertEquals(102, shadowOf(screen).resultCode)
        } finally {
            server.stop()
        }
    }
}
