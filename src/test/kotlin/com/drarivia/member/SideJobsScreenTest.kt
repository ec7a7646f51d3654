/*
 * Follows the side-job flow from the caregiver profile's side-job row to the server. The row's
 * click listener, built from a profile parsed from fixed JSON, is fired on a bare host activity.
 * The activity it starts for result is then built from that Intent. The test toggles its
 * checkboxes and picks Done from the options menu, then checks the result code and the list the
 * backend stores. The After method clears the member type and token on the session singleton so
 * the next test class starts signed out.
 */
package com.drarivia.member

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.ProviderSelectMerchandiseJobActivity
import com.drarivia.member.view.profile.SideJobItemClickListener
import care.model.ProviderProfile
import org.json.JSONObject
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import stubs.backend.ProfileRoutes
import care.model.ServiceType as SideJob

/** A caregiver picks the side jobs they do: the ones held start ticked, Done sends the ticked ones, which the server keeps. */
@RunWith(HostRunner::class)
class SideJobsScreenTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    /**
     * Four years of experience and a single interest, PET_HELP. This is why the pet-care box
     * starts ticked and driving does not.
     */
    private val details = providerDetailsJson(years = 4, interests = listOf("PET_HELP"))

    /** The side-job row of the caregiver's own profile opens the side-job screen with the side jobs held. */
    @Test fun tickedSideJobsReachTheServer() {
        val server = startBackend()
        val member = signIn(server, "ann@example.com", "SITTER")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val profile = ProviderProfile(JSONObject(details), false)
        // The listener is called directly with null views and position 0; only the profile and
        // host it was built with matter here.
        SideJobItemClickListener(profile, host).onItemClick(null, null, 0, 0)
        val started = shadowOf(host).nextStartedActivityForResult
        // The screen is started for result with request code 5. It carries the header text's
        // string resource id as an int extra.
        assertEquals(5, started.requestCode)
        val opened = started.intent
        assertEquals(R.string.choose_the_side_job_work_for_you, opened.getIntExtra(ProviderSelectMerchandiseJobActivity.HEADER_ID, 0))
        val screen = Robolectric.buildActivity(ProviderSelectMerchandiseJobActivity::class.java, opened).setup().visible().get()
        assertEquals("Categories", screen.title.toString())
        // Rows are found by the id row times 100, and a cell within a row by its slot id. Driving
        // is the first cell of row 1 and pet care the first cell of row 2.
        fun item(row: Int, slot: Int) = screen.findViewById<View>(row * 100).findViewById<View>(slot)
        val driving = item(1, R.id.first_item).findViewById<CheckBox>(R.id.job_image)
        val pets = item(2, R.id.first_item).findViewById<CheckBox>(R.id.job_image)
        assertEquals("Pet care", item(2, R.id.first_item).findViewById<TextView>(R.id.job_desc).text.toString())
        assertTrue(pets.isChecked)
        assertFalse(driving.isChecked)

        // Ticking driving and unticking pets leaves only TRANSPORTATION, so Done must send the
        // whole ticked set, not just the additions.
        driving.performClick()
        pets.performClick()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        // Waits until the screen finishes, then expects RESULT_OK and a stored list holding only
        // TRANSPORTATION.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("TRANSPORTATION"), ProfileRoutes.of(server.state()).sideJobs(member.id))
        server.stop()
    }
}
