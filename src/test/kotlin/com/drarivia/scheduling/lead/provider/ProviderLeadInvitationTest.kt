/*
 * Each invitation test starts a stub backend, has the app itself send Sam's sitter request, then
 * signs Sam in, so the invitation the activity loads is the one the server created for that
 * request. The activity is built with Robolectric and its content is read from the
 * ProviderLeadInvitationFragment it adds under that tag. Expected values such as start and end
 * times come from what the server stored rather than fixed text. The last test instead builds the
 * activity from a saved bundle holding a booking id and calls its onActivityResult by reflection.
 */
package com.drarivia.scheduling.lead.provider

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.signInAgain
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingDetail.hoopla.HooplaBookingDetailsActivity
import com.drarivia.scheduling.lead.invitationId
import com.drarivia.scheduling.lead.sendSitterRequest
import com.drarivia.scheduling.models.QualityAcceptanceData
import java.time.Duration
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import po.ProviderLeadInvitationFragment
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/**
 * The caregiver's lead invitation to a family's sitter request: its see-through screen shows the modal with the request
 * the server keeps for the invitation (who asks, when, where, for whom, the message and the pay); Accept tells the server
 * and opens the accepted page awaiting the family. Opened to accept at once with the quality acceptance, it shows the
 * job's total and fit for the caregiver to accept; a tap outside closes both. A booking kept from before opens its details once the
 * invitation's step comes back (1011).
 */
@RunWith(HostRunner::class)
class ProviderLeadInvitationTest {
    /**
     * Started anew before each test and signed out of after it, so no member or request carries
     * over.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    /** The family's request, sent through the app, and the id the server gave Sam's invitation to it; Sam signs in. */
    private fun invitation(): Pair<String, String> {
        // The request is sent while the family is signed in, so Sam has to sign in again before
        // his invitation is opened.
        val sent = sendSitterRequest(server)
        signInAgain(server, sent.sitter)
        // Returns the job id first and the invitation id second; callers destructure in that
        // order.
        return sent.jobId to invitationId(server, sent.jobId)
    }

    /**
     * Every opening carries the invitation id and CHILD_CARE as care_type; extras is applied to
     * the Intent last, so it can add extras or replace those two.
     */
    private fun open(invitationId: String, extras: Intent.() -> Unit = {}) = Robolectric.buildActivity(ProviderLeadInvitationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ProviderLeadInvitationActivity::class.java)
            .putExtra("invitation_id", invitationId).putExtra("care_type", "CHILD_CARE").apply(extras)).setup().get()

    /**
     * The cast fails the test if no fragment was added under this tag.
     */
    private fun ProviderLeadInvitationActivity.modal() =
        supportFragmentManager.findFragmentByTag("ProviderLeadInvitationFragment") as ProviderLeadInvitationFragment

    /**
     * Reads through the modal's view, so it throws if the fragment has no view yet.
     */
    private fun ProviderLeadInvitationActivity.text(id: Int) = modal().requireView().findViewById<TextView>(id).text.toString()

    @Test fun showsTheFamilysRequestAndAcceptingItOpensTheAcceptedPage() {
        val (jobId, id) = invitation()
        val screen = open(id)
        // The title is filled once the invitation has loaded; the other fields are read only after
        // this wait.
        idleUntil { screen.text(R.id.leadInvitationTitle).isNotEmpty() }
        val lead = BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!
        val (start, end) = listOf("startTime", "endTime").map { LocalDateTime.parse(lead.get(it).asString) }
        // Pay is Sam's $20 rate times the stored duration in hours; for example 08:00 to 17:00 is
        // 540 minutes, 540 / 60 = 9 hours, so "You earn $180.00".
        val pay = 20.0 * Duration.between(start, end).toMinutes() / 60
        // "1 child" matches the single child the family was given, and the message is
        // sendSitterRequest's default.
        assertEquals(listOf("Mia asked you for care", "1 child", "Two kids, one dog.", "You earn $%.2f".format(pay)),
            listOf(R.id.leadInvitationTitle, R.id.leadInvitationCareFor, R.id.leadInvitationMessage, R.id.leadInvitationPay).map { screen.text(it) })
        // Only the leading weekday, month and day, formatted in US English, is compared; the rest
        // of the schedule line is not.
        assertTrue(screen.text(R.id.leadInvitationSchedule).startsWith(start.format(java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d", java.util.Locale.US))))
        // Without the quality extras the quality section stays hidden.
        assertEquals(View.GONE, screen.modal().requireView().findViewById<View>(R.id.leadInvitationQuality).visibility)
        // The default false makes this fail unless opening the modal wrote ib_takeover_launched to
        // the app preferences.
        assertTrue(AppComponent.getPreferences().getBoolean("ib_takeover_launched", false))

        screen.modal().requireView().findViewById<View>(R.id.leadInvitationAccept).performClick()
        // The next activity is read only after Accept has finished the invitation screen.
        idleUntil { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HooplaProviderLeadInvitationOptInActivity::class.java.name, next.component?.className)
        assertEquals("Mia", next.getStringExtra("KEY_TYPE_SEEKER_NAME"))
        val kept = BookingRoutes.of(server.state()).storedLeadInvitation(id)!!
        // The caregiver's accept leaves the invitation AVAILABLE; the family's booking in
        // AcceptInvitationTest is what turns it ACCEPTED.
        assertEquals("AVAILABLE" to "CHILD_CARE", kept.get("status").asString to kept.get("careType").asString)
    }

    @Test fun theQualityAcceptanceIsShownToBeAcceptedWhileATapOutsideClosesIt() {
        val (_, id) = invitation()
        // The job total and good-fit text come in the Intent, not from the server, and are shown
        // after their labels as given.
        val quality = QualityAcceptanceData(id, "$80.00", "You live nearby and know toddlers.")
        val screen = open(id) {
            putExtra("proceedToAcceptOTC", true).putExtra("displaysQualityMessagingAcceptance", true).putExtra("qualityMessagingAcceptanceData", quality)
        }
        // Confirms the proceedToAcceptOTC extra reached the view model.
        assertTrue(screen.viewModel.proceedToAcceptOTC)
        assertEquals(listOf("Job total: $80.00", "You live nearby and know toddlers."),
            listOf(R.id.leadInvitationJobTotal, R.id.leadInvitationGoodFit).map { screen.text(it) })
        val accept = screen.modal().requireView().findViewById<View>(R.id.leadInvitationAccept)
        // Waiting until Accept is enabled avoids a click that the disabled button would ignore.
        idleUntil { accept.isEnabled }
        accept.performClick()
        idleUntil { screen.isFinishing }
        // The stored answer is AVAILABLE, the same status the plain accept gives.
        assertEquals("AVAILABLE", BookingRoutes.of(server.state()).storedLeadInvitation(id)!!.get("status").asString)

        // The same invitation again: the server refuses a second answer, and a tap outside closes the modal and its screen.
        val again = open(id)
        // The error view is fetched before the load wait; the same view object is read after the
        // click.
        val error = again.modal().requireView().findViewById<TextView>(R.id.leadInvitationError)
        idleUntil { again.text(R.id.leadInvitationTitle).isNotEmpty() }
        again.modal().requireView().findViewById<View>(R.id.leadInvitationAccept).performClick()
        // The refusal is shown in the modal's error view, and the test waits for it rather than
        // for finishing.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("This request can no longer be accepted.", error.text.toString())
        // Held before the tap so isAdded can still be checked once the activity is finishing.
        val modal = again.modal()
        again.binding.transparentContainer.performClick()
        // The fragment's removal is queued; idling the main looper runs it before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
        assertFalse(modal.isAdded)
    }

    @Test fun aKeptBookingOpensItsDetailsWhenTheStepComesBack() {
        // The booking id reaches the activity only through this saved state, not through the
        // Intent.
        val saved = Bundle().apply { putString("saved_booking_id", "5") }
        val screen = Robolectric.buildActivity(ProviderLeadInvitationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ProviderLeadInvitationActivity::class.java).putExtra("invitation_id", "77"))
            .setup(saved).get()
        // onActivityResult is not public, so it is invoked by reflection with request code 1011,
        // result code 0 (RESULT_CANCELED) and no data; the booking details open even with that
        // result.
        ProviderLeadInvitationActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 1011, 0, null)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HooplaBookingDetailsActivity::class.java.name, next.component?.className)
        // The saved id "5" is passed on unchanged under intent_extra_booking_id.
        assertEquals("5", next.getStringExtra("intent_extra_booking_id"))
        assertTrue(screen.isFinishing)
    }
}
