/*
 * Opens the seeker's lead details activity for a request the stubbed backend holds, then checks
 * its schedule line and its sitter row. It then cancels through the screen and reads the status
 * the server stores. The backend starts fresh before the test and is signed out after it. Each
 * wait idles until the asynchronous load or cancel has landed.
 */
package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.c_2
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.sendSitterRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes
import java.time.LocalDateTime

/** A seeker opens the details of a sitter request they sent and cancels it; the server keeps it cancelled. */
@RunWith(HostRunner::class)
class SeekerLeadDetailsTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    @Test fun showsTheRequestAndCancelsIt() {
        val jobId = sendSitterRequest(server).jobId
        // Unlike the landing page, this screen takes its id under LocalIntentParam.EXTRA_JOB_ID.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeekerLeadDetailsActivity::class.java)
            .putExtra(LocalIntentParam.EXTRA_JOB_ID, jobId)
        val page = Robolectric.buildActivity(SeekerLeadDetailsActivity::class.java, intent).setup().get()
        val schedule = page.findViewById<TextView>(R.id.leadSchedule)
        // The schedule text is empty until the request has loaded, so non-empty text marks the
        // fetch as done.
        idleUntil { schedule.text.isNotEmpty() }
        val (start, end) = BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!.let { lead ->
            listOf("startTime", "endTime").map { LocalDateTime.parse(lead.get(it).asString) } }
        assertEquals("${c_2.formatMonthDay(start)}, ${c_2.formatTimeOfDay(start)} - ${c_2.formatTimeOfDay(end)}", schedule.text.toString())
        val sitters = page.findViewById<LinearLayout>(R.id.dpList)
        // Only the first row is checked: the request helper invites a single sitter, shown as name
        // and status.
        assertEquals("Sam Sitter: INVITED", (sitters.getChildAt(0) as TextView).text.toString())

        page.findViewById<TextView>(R.id.cancelCta).performClick()
        // The page finishes only after the cancel call returns, so the stored status is checked
        // after this wait.
        idleUntil { page.isFinishing }
        assertEquals("CANCELED", BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!.get("status").asString)
        assertEquals(6004, shadowOf(page).resultCode)
    }
}
