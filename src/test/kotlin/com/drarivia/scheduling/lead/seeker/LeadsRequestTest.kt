/*
 * Exercises the sitter request screen opened from Sam's profile. setUp adds Sam, signs the family
 * in and gives it one child c1 named Mia, so each test waits for exactly one child row before
 * acting. The first test compares the request the server stored with the screen's chosen day, the
 * second recreates the activity after sending to check that no second preview starts, and the
 * third feeds a too-short slot into the time selector. tearDown resets the session singleton by
 * hand and stops the server.
 */
package com.drarivia.scheduling.lead.seeker

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.scheduling.R
import com.drarivia.safety.signIn
import com.drarivia.sdk.experience.SchedulerInterface
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import com.drarivia.member.addCaregiver
import com.drarivia.scheduling.lead.bookOnTheProfile
import stubs.backend.BookingRoutes
import java.time.LocalTime

/** The profile's booking request opens the sitter request, whose care needs are sent to the server before the preview opens. */
@RunWith(HostRunner::class)
class LeadsRequestTest {
    private lateinit var server: BackendServer
    /**
     * Its identifier is what the stored request and the BookNow source are checked against.
     */
    private lateinit var sam: BackendState.Member

    @Before fun setUp() {
        server = startBackend()
        sam = addCaregiver(server, "Sam", "Sitter")
        signIn(server, "mia.mom@example.com", "SEEKER")
        BookingRoutes.of(server.state()).addChild(JsonObject().apply {
            // Unlike familyWithASitter, the child here is named Mia, which is the text the child
            // row shows.
            addProperty("id", "c1"); addProperty("name", "Mia"); addProperty("dob", "01/02/2021")
        })
    }

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        // The server is stopped directly here rather than signed out of as in the other classes.
        server.stop()
    }

    private fun openFromProfile(): LeadsRequestActivity {
        val opened = bookOnTheProfile(sam)
        // Checks that Book on the profile targets this screen before the screen is built from that
        // Intent.
        assertEquals(LeadsRequestActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(LeadsRequestActivity::class.java, opened).setup().get()
    }

    @Test fun sendsTheCareNeedsAndOpensThePreview() {
        val screen = openFromProfile()
        val children = screen.findViewById<LinearLayout>(R.id.child_flow)
        // One row is expected, for the single child setUp added.
        idleUntil { children.childCount == 1 }
        assertEquals("Mia", (children.getChildAt(0) as TextView).text.toString())
        // The date comes from the view model, so the test follows whichever day the screen picks
        // by default.
        val day = screen.viewModel.selectedDate.value!!
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("EEEE")),
            screen.findViewById<TextView>(R.id.leftValue).text.toString())

        screen.findViewById<View>(R.id.continue_button).performClick()
        var preview: android.content.Intent? = null
        // Each read of nextStartedActivity takes the Intent off the queue, so the ?: keeps the
        // first one found across polls.
        idleUntil { preview = preview ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity; preview != null }
        assertEquals("com.drarivia.scheduling.lead.seeker.create.LeadPreviewActivity", preview!!.component!!.className)
        val jobId = preview!!.getStringExtra("jobId")!!
        // The source carries Sam's identifier as BookNow.
        assertEquals(SchedulerInterface.OTCSource.BookNow(sam.identifier), preview!!.getParcelableExtra<SchedulerInterface.OTCSource>("otc_source"))
        val kept = BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!
        assertEquals(sam.identifier, kept.get("providerUUID").asString)
        // With nothing changed, the stored times are the chosen day at 08:00 and 17:00, written as
        // LocalDateTime.toString().
        assertEquals(day.atTime(8, 0).toString(), kept.get("startTime").asString)
        assertEquals(day.atTime(17, 0).toString(), kept.get("endTime").asString)
        // Children are stored by id, so "c1" and not the name Mia.
        assertEquals("c1", kept.getAsJsonArray("children")[0].asString)
        // A newly sent request is kept as OPEN.
        assertEquals("OPEN", kept.get("status").asString)
    }

    /** Once the request is sent and its preview opened, the screen turning (made again) doesn't open the preview again. */
    @Test fun aTurnAfterTheRequestIsSentOpensNoSecondPreview() {
        val controller = Robolectric.buildActivity(LeadsRequestActivity::class.java, bookOnTheProfile(sam)).setup()
        val children = controller.get().findViewById<LinearLayout>(R.id.child_flow)
        idleUntil { children.childCount == 1 }
        // the date picker that opened with the screen is closed, as the member does on picking the day
        (controller.get().supportFragmentManager.findFragmentByTag("dateSelectionPopover") as androidx.fragment.app.DialogFragment).dismissNow()
        controller.get().findViewById<View>(R.id.continue_button).performClick()
        // The same application shadow is kept so the later check reads the same queue of started
        // activities.
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        var preview: android.content.Intent? = null
        idleUntil { preview = preview ?: app.nextStartedActivity; preview != null }

        // recreate() destroys the activity and creates it again, as on a configuration change.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The preview's Intent was taken off the queue above, so null here means the recreated
        // screen started nothing.
        assertNull(app.nextStartedActivity)
    }

    /** Care shorter than an hour shows the screen's own message, and Continue stays off, so the request isn't sent. */
    @Test fun tooShortCareShowsTheMessage() {
        val screen = openFromProfile()
        val children = screen.findViewById<LinearLayout>(R.id.child_flow)
        idleUntil { children.childCount == 1 }
        val selector = screen.findViewById<TimeSlotSelectorLite>(R.id.one_time_selector)
        // One slot from 09:00 to 09:30 is 30 minutes, below the one-hour minimum.
        selector.setTimeSlots(listOf(LocalTime.of(9, 0) to LocalTime.of(9, 30)))
        // The listener is called by hand with the selector's current slots, so the screen handles
        // the short slot as if the member picked it.
        selector.timeChangeListener!!.invoke(selector.timeSlots.value!!)
        // button_finish is read as a TextView and holds the message.
        val message = screen.findViewById<TextView>(R.id.button_finish)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(screen.getString(R.string.error_less_than_1_hour), message.text.toString())
        // Continue is disabled, so the request cannot be sent.
        assertFalse(screen.findViewById<View>(R.id.continue_button).isEnabled)
    }
}
