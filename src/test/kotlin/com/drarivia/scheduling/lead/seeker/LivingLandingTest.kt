/*
 * Drives the sitter request's living landing screen in Robolectric against a stubbed backend that
 * is started before each test and signed out after it. Each test first has the server hold a
 * request, or uses an id the server lacks, and opens the activity with that id. It then waits
 * until the screen reacts and checks both the views and the request the server keeps. The cancel
 * test reads the stored start and end times back from the server, so its expected schedule line
 * follows whatever times the request was made with.
 */
package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.ViewIds
import com.bumptech.glide.c_2
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.sendSitterRequest
import ii.ExpiredAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes
import java.time.LocalDateTime

/** The sitter request's living landing page: the request the server keeps, its sitters' answers, cancelling it, its expiry. */
@RunWith(HostRunner::class)
class LivingLandingTest {
    /**
     * A fresh backend per test: setUp assigns it before any test body uses it, and tearDown signs
     * out against the same instance.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    /**
     * Runs the activity through setup, so it has reached resumed before a test waits on it; the id
     * goes in the plain "jobId" extra.
     */
    private fun open(jobId: String) = Robolectric.buildActivity(HooplaLivingLandingActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HooplaLivingLandingActivity::class.java).putExtra("jobId", jobId))
        .setup().get()

    @Test fun showsTheRequestAndCancelsIt() {
        val jobId = sendSitterRequest(server).jobId
        val page = open(jobId)
        // The main content turns visible only once the request has loaded, so this wait puts the
        // later assertions after the fetch.
        idleUntil { page.binding.svMainContent.visibility == View.VISIBLE }
        assertEquals("Confirm a sitter", page.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
        // The times come from the server's copy rather than being fixed here, so the expected line
        // matches whatever hours the request helper chose.
        val (start, end) = BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!.let { lead ->
            listOf("startTime", "endTime").map { LocalDateTime.parse(lead.get(it).asString) } }
        assertEquals("${c_2.formatMonthDay(start)}, ${c_2.formatTimeOfDay(start)} - ${c_2.formatTimeOfDay(end)}", page.binding.tvRequestSchedule.text.toString())
        // Every child of the invitations list is read as a TextView, so the list must hold exactly
        // one row, with name and status joined by a colon.
        assertEquals(listOf("Sam Sitter: INVITED"),
            (0 until page.binding.llInvitations.childCount).map { (page.binding.llInvitations.getChildAt(it) as TextView).text.toString() })

        page.binding.btnCancelRequest.performClick()
        // Cancelling is asynchronous and the page finishes only after it, so the stored status is
        // read after this wait.
        idleUntil { page.isFinishing }
        assertEquals("CANCELED", BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!.get("status").asString)
        assertEquals(6004, shadowOf(page).resultCode)
    }

    @Test fun anExpiredRequestShowsTheAlertWhoseOkCloses() {
        // The request the family sent, once the day its sitters hold their availability has gone by.
        val routes = BookingRoutes.of(server.state())
        val jobId = sendSitterRequest(server).jobId
        // Storing the request again with expiresAt one millisecond in the past makes it already
        // expired when the page loads it.
        routes.addLeadRequest(routes.storedLeadRequest(jobId)!!.apply { addProperty("expiresAt", System.currentTimeMillis() - 1) })
        val page = open(jobId)
        // The expiry alert is a fragment added under a tag, so the wait polls the fragment manager
        // until it appears.
        idleUntil { page.supportFragmentManager.findFragmentByTag("ExpiredAlert") != null }
        val alert = page.supportFragmentManager.findFragmentByTag("ExpiredAlert") as ExpiredAlertDialog
        val sheet = alert.requireDialog().window!!.decorView
        assertTrue(com.drarivia.android.careview.visibleTexts(sheet).contains(page.getString(R.string.provider_hold_availability_24_hours)))
        // The alert's primary button is expected to finish the page, which the next wait checks.
        sheet.findViewById<View>(ViewIds.primaryCTA).performClick()
        idleUntil { page.isFinishing }
    }

    @Test fun anUnknownRequestShowsTheServersMessage() {
        val page = open("j-9")
        idleUntil { page.binding.tvError.visibility == View.VISIBLE }
        // For an id the server holds no request for, the page shows the server's error text and
        // keeps the main content hidden.
        assertEquals("No such request: j-9", page.binding.tvError.text.toString())
        assertEquals(View.GONE, page.binding.svMainContent.visibility)
    }
}
