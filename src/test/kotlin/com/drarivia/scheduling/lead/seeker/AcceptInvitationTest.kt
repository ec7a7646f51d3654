/*
 * Sends the family's request through the app, then opens the family's accept page for Sam's
 * invitation. In the booking test Sam's accept runs first through his own invitation screen, so
 * the server holds an answered invitation; in the other test no accept runs and the server refuses
 * the booking. Results are checked both on screen and in the invitation and booking the server
 * stores.
 */
package com.drarivia.scheduling.lead.seeker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.provider.ProviderLeadInvitationActivity
import com.drarivia.scheduling.lead.invitationId
import com.drarivia.scheduling.lead.sendSitterRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/**
 * A family books the sitter who accepted their request: the invitation the server keeps is shown, Book makes the
 * booking; a sitter who has not accepted yet can't be booked, and the server's message says so.
 */
@RunWith(HostRunner::class)
class AcceptInvitationTest {
    /**
     * Started before each test and signed out of after it.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    /**
     * The invitation id travels as arg_invitation_id; setup() takes the activity to resumed.
     */
    private fun open(invitationId: String) = Robolectric.buildActivity(SeekerAcceptInvitationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SeekerAcceptInvitationActivity::class.java).putExtra("arg_invitation_id", invitationId))
        .setup().get()

    /** The family's request to Sam, sent through the app; the id of his invitation to it. */
    private fun sentInvitation(): String = invitationId(server, sendSitterRequest(server).jobId)

    @Test fun showsTheInvitationAndBookingItMakesTheBooking() {
        val sent = sendSitterRequest(server)
        val id = invitationId(server, sent.jobId)
        // Sam accepts it on his invitation's modal.
        val modal = Robolectric.buildActivity(ProviderLeadInvitationActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ProviderLeadInvitationActivity::class.java).putExtra("invitation_id", id).putExtra("proceedToAcceptOTC", true)).setup().get()
        // Finishing marks that Sam's accept has been answered; the family's page opens only after
        // it.
        idleUntil { modal.isFinishing }

        val page = open(id)
        // The message is filled once the invitation has loaded; the checks below wait on it.
        idleUntil { page.binding.messageText.text.isNotEmpty() }
        // The stored order gives the hours the expected total is built from.
        val order = BookingRoutes.of(server.state()).storedLeadInvitation(id)!!.getAsJsonObject("order")
        assertEquals("Sam Sitter", page.findViewById<TextView>(R.id.confirmBookingProviderName).text.toString())
        assertEquals("Two kids, one dog.", page.binding.messageText.text.toString())
        // The total is the $20 rate times the order's hours to two places; 9 hours gives "You pay
        // $180.00 after care".
        assertEquals("You pay $%.2f after care".format(20.0 * order.get("hours").asDouble), page.binding.paymentTotal.text.toString())

        page.binding.bookCta.performClick()
        // Book finishes the page once the server has made the booking.
        idleUntil { page.isFinishing }
        val routes = BookingRoutes.of(server.state())
        val invitation = routes.storedLeadInvitation(id)!!
        assertEquals("ACCEPTED", invitation.get("status").asString)
        val bookingId = invitation.get("bookingId").asString
        // The booking's providerId is the sitter's identifier, not his member id.
        assertEquals(sent.sitter.identifier to "BOOKED", routes.booking(bookingId)!!.let { it.get("providerId").asString to it.get("status").asString })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The new booking id is handed back as the booking_id result extra along with RESULT_OK.
        assertEquals(bookingId, shadowOf(page).resultIntent.getStringExtra("booking_id"))
    }

    @Test fun aSitterWhoHasNotAcceptedCantBeBooked() {
        // Sam never accepts here, so the invitation stays as the sent request left it.
        val page = open(sentInvitation())
        idleUntil { page.binding.messageText.text.isNotEmpty() }
        page.binding.bookCta.performClick()
        idleUntil { page.binding.errorText.visibility == View.VISIBLE }
        assertEquals("The sitter has not accepted yet.", page.binding.errorText.text.toString())
        // The refused page stays open so the error remains in view.
        assertFalse(page.isFinishing)
    }
}
