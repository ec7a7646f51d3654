package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.c_2
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.scheduling.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
    private val start = LocalDateTime.of(2030, 3, 9, 18, 0)

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    @Test fun showsTheRequestAndCancelsIt() {
        BookingRoutes.of(server.state()).addLeadRequest(JsonObject().apply {
            addProperty("jobId", "j-3")
            addProperty("startTime", start.toString())
            addProperty("endTime", start.plusHours(3).toString())
            addProperty("expiresAt", System.currentTimeMillis() + 3_600_000)
            add("invitations", JsonArray().apply {
                add(JsonObject().apply { addProperty("providerName", "Ann B."); addProperty("status", "PENDING") })
            })
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeekerLeadDetailsActivity::class.java)
            .putExtra(LocalIntentParam.EXTRA_JOB_ID, "j-3")
        val page = Robolectric.buildActivity(SeekerLeadDetailsActivity::class.java, intent).setup().get()
        val schedule = page.findViewById<TextView>(R.id.leadSchedule)
        idleUntil { schedule.text.isNotEmpty() }
        assertEquals("${c_2.S(start)}, ${c_2.R(start)} - ${c_2.R(start.plusHours(3))}", schedule.text.toString())
        val sitters = page.findViewById<LinearLayout>(R.id.dpList)
        assertEquals("Ann B.: PENDING", (sitters.getChildAt(0) as TextView).text.toString())

        page.findViewById<TextView>(R.id.cancelCta).performClick()
        idleUntil { page.isFinishing }
        assertEquals("CANCELED", BookingRoutes.of(server.state()).storedLeadRequest("j-3")!!.get("status").asString)
        assertEquals(6004, shadowOf(page).resultCode)
    }
}
