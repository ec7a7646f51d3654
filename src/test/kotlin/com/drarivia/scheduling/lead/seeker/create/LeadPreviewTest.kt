/*
 * Exercises the lead preview activity that confirms and sends a sitter request, against a stubbed
 * backend that setUp seeds with a family and one sitter. Preview intents come from the
 * request-screen helpers, through booking on a profile or the scheduler's normal start. Each test
 * therefore opens the preview with the extras a real flow passes, including a job id the server
 * already holds. After the send button is tapped, the tests read the server's stored request to
 * check its status, message and invitations. The last test opens an id the server lacks and checks
 * the error popup.
 */
package com.drarivia.scheduling.lead.seeker.create

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.ErrorPopupDialog
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.CareApplication
import com.drarivia.scheduling.lead.bookOnTheProfile
import com.drarivia.scheduling.lead.familyWithASitter
import com.drarivia.scheduling.lead.sitterRequestPreview
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentActivity
import com.drarivia.sdk.experience.SchedulerInterface
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.BookingRoutes

/** The sitter request's preview, opened by the request screen: it shows the request's sitter and hours and sends it to her. */
@RunWith(HostRunner::class)
class LeadPreviewTest {
    private lateinit var server: BackendServer
    /**
     * The sitter familyWithASitter adds; his identifier ties the book-now source and the stored
     * invitation back to him.
     */
    private lateinit var sam: BackendState.Member

    @Before fun setUp() {
        server = startBackend()
        sam = familyWithASitter(server)
    }

    @After fun tearDown() = signOut(server)

    /** Book on Sam's profile: the preview counts him and prices the hours at his rate, and the request reaches him. */
    @Test fun showsTheSitterAndSendsTheRequest() {
        val intent = sitterRequestPreview(bookOnTheProfile(sam))
        // The request already exists on the server before the preview opens; the preview only
        // sends it.
        val jobId = intent.getStringExtra("jobId")!!
        val preview = Robolectric.buildActivity(LeadPreviewActivity::class.java, intent).setup().get()
        val caption = preview.findViewById<TextView>(R.id.captionLabel)
        idleUntil { caption.text.isNotEmpty() }
        assertEquals("Sam Sitter will get your request", caption.text.toString())
        // The summary's hours are read back rather than fixed, so the check holds for any slot
        // length: at a rate of 20.0 and, say, 3 hours, the total must be 60.0.
        val summary = preview.viewModel.orderSummary.value!!
        assertEquals(20.0 to 20.0 * summary.hours, summary.hourlyRate to summary.total)
        val kept = BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!
        val start = java.time.LocalDateTime.parse(kept.get("startTime").asString)
        // Only the date prefix is compared, formatted in US English so that day and month names
        // don't depend on the host's locale.
        assertTrue(preview.findViewById<TextView>(R.id.dateTime).text.toString()
            .startsWith(start.format(java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d", java.util.Locale.US))))

        preview.binding.notesEntry.setText("Two kids, one dog.")
        preview.findViewById<View>(R.id.requestCta).performClick()
        var next: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first non-null one is kept
        // and a later null poll does not overwrite it.
        idleUntil { next = next ?: shadowOf(preview).nextStartedActivity; next != null }
        assertEquals(HooplaLeadRequestSentActivity::class.java.name, next!!.component!!.className)
        // The book-now source must travel on to the sent screen, still carrying the sitter's
        // identifier.
        assertEquals(SchedulerInterface.OTCSource.BookNow(sam.identifier), next!!.getParcelableExtra<SchedulerInterface.OTCSource>("otc_source"))
        val sent = BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!
        assertEquals("SENT", sent.get("status").asString)
        assertEquals("Two kids, one dog.", sent.get("message").asString)
        val invitation = sent.getAsJsonArray("invitations")[0].asJsonObject
        // The rate is read from the invitation's order as a string, so 20.0 is compared as "20.0".
        assertEquals(listOf(sam.identifier, "Sam Sitter", "20.0"),
            listOf(invitation.get("providerUUID").asString, invitation.get("providerName").asString, invitation.getAsJsonObject("order").get("hourlyRate").asString))
        assertTrue(preview.isFinishing)
    }

    /** The message is optional: with none written, the sitters get the placeholder's text; a request naming no sitter goes to all. */
    @Test fun noMessageSendsThePlaceholder() {
        // Two caregivers the server offers for a request that names no sitter; the caption and the
        // two invitations below count them.
        for ((uuid, name) in listOf("kim-uuid" to "Kim Carer", "lou-uuid" to "Lou Carer")) {
            BookingRoutes.of(server.state()).addLeadCaregiver(JsonObject().apply {
                addProperty("uuid", uuid); addProperty("displayName", name); addProperty("hourlyRate", 25.0)
            })
        }
        // A bare host activity gives startBooking something to start the request screen from; the
        // intent it starts feeds the preview helper.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CareApplication.navigators().schedulerNavigator.startBooking(host, SchedulerInterface.OTCSource.Normal)
        val intent = sitterRequestPreview(shadowOf(host).nextStartedActivity)
        val preview = Robolectric.buildActivity(LeadPreviewActivity::class.java, intent).setup().get()
        val caption = preview.findViewById<TextView>(R.id.captionLabel)
        idleUntil { caption.text.isNotEmpty() }
        assertEquals("2 sitters will get your request", caption.text.toString())
        preview.findViewById<View>(R.id.requestCta).performClick()
        idleUntil { preview.isFinishing }
        val sent = BookingRoutes.of(server.state()).storedLeadRequest(intent.getStringExtra("jobId")!!)!!
        // With the notes field left empty, the sent message is the placeholder string's text.
        assertEquals(preview.getString(R.string.lead_creation_message_placeholder_to_sitter), sent.get("message").asString)
        assertEquals(2, sent.getAsJsonArray("invitations").size())
    }

    /** A request the server does not know shows the error popup with the server's message, and closes the preview. */
    @Test fun unknownRequestShowsTheError() {
        // Built by hand with an id the server lacks, so the preview's load fails.
        val intent = Intent(RuntimeEnvironment.getApplication(), LeadPreviewActivity::class.java)
            .putExtra("otc_source", SchedulerInterface.OTCSource.Normal as android.os.Parcelable)
            .putExtra("jobId", "lead-404")
        val preview = Robolectric.buildActivity(LeadPreviewActivity::class.java, intent).setup().get()
        idleUntil { preview.supportFragmentManager.findFragmentByTag("error-popup") != null }
        val popup = preview.supportFragmentManager.findFragmentByTag("error-popup") as ErrorPopupDialog
        // The popup's views are filled on a later looper pass, so the main looper is drained
        // before its texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val texts = visibleTexts(popup.requireDialog().window!!.decorView)
        // The collected texts are the failure message, so a miss shows what the popup did display.
        assertTrue(texts.toString(), texts.contains(preview.getString(R.string.error)))
        assertTrue(texts.toString(), texts.contains("No such request: lead-404"))
    }
}
