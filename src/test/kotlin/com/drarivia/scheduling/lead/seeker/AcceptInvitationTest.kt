package com.drarivia.scheduling.lead.seeker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.data.SeekerInvitationResponse
import com.drarivia.scheduling.lead.data.create.LeadPaymentInfo
import com.drarivia.scheduling.segments.BookingMetaChunk
import com.drarivia.scheduling.segments.BookingProviderProfileChunk
import com.drarivia.scheduling.segments.OrderSummaryChunk
import com.google.gson.JsonObject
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

/** A family accepts a caregiver's invitation: the invitation the server keeps is shown, Book makes the booking. */
@RunWith(HostRunner::class)
class AcceptInvitationTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    private fun open(extras: Intent.() -> Unit) = Robolectric.buildActivity(SeekerAcceptInvitationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SeekerAcceptInvitationActivity::class.java).apply(extras))
        .setup().get()

    @Test fun showsTheInvitationAndBookingItMakesTheBooking() {
        val routes = BookingRoutes.of(server.state())
        routes.addLeadInvitation(JsonObject().apply {
            addProperty("id", "i-3"); addProperty("jobId", "j-7"); addProperty("providerId", "p-41")
            addProperty("message", "Happy to help on Saturday!")
            add("profile", JsonObject().apply { addProperty("displayName", "Ann B."); addProperty("rating", 4.5) })
            add("booking", JsonObject().apply {
                addProperty("address", "12 Oak St, Austin, TX"); addProperty("schedule", "Sat, Mar 9, 6:00 PM - 10:00 PM")
                addProperty("careFor", "2 children")
            })
            add("order", JsonObject().apply { addProperty("hourlyRate", 20.0); addProperty("hours", 4.0) })
        })
        val page = open { putExtra("arg_invitation_id", "i-3") }
        idleUntil { page.binding.messageText.text.isNotEmpty() }
        assertEquals("Ann B.", page.findViewById<TextView>(R.id.confirmBookingProviderName).text.toString())
        assertEquals("Happy to help on Saturday!", page.binding.messageText.text.toString())
        assertEquals("You pay $80.00 after care", page.binding.paymentTotal.text.toString())

        page.binding.bookCta.performClick()
        idleUntil { page.isFinishing }
        val invitation = routes.storedLeadInvitation("i-3")!!
        assertEquals("ACCEPTED", invitation.get("status").asString)
        val bookingId = invitation.get("bookingId").asString
        assertEquals("p-41" to "BOOKED", routes.booking(bookingId)!!.let { it.get("providerId").asString to it.get("status").asString })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(bookingId, shadowOf(page).resultIntent.getStringExtra("booking_id"))
    }

    @Test fun anInvitationTheServerNoLongerHasShowsItsMessageOnBook() {
        val payload = SeekerInvitationResponse("i-9", "j-9", "",
            BookingProviderProfileChunk("p-5", "Rosa M.", null, null, false, false, false, true),
            BookingMetaChunk(address = "1 Elm St", schedule = "Sun", careFor = "1 child"),
            OrderSummaryChunk(title = R.string.order_summary, hourlyRate = 18.0, hours = 2.0, p2pAmount = 36.0, transactionFee = 0.0, total = 36.0),
            "See you soon", 0L, "p-5",
            LeadPaymentInfo(caregiverId = "p-5", hourlyRate = 18.0, numberOfHours = 2.0, p2pAmount = 36.0, numberOfCareCredits = 0,
                redeemableCareCredits = 0.0, transactionFee = 0.0, total = 36.0, currencyCode = "USD"), "")
        val page = open { putExtra("arg_invitation_payload", payload) }
        assertEquals("Rosa M.", page.findViewById<TextView>(R.id.confirmBookingProviderName).text.toString())

        page.binding.bookCta.performClick()
        idleUntil { page.binding.errorText.visibility == View.VISIBLE }
        assertEquals("No such invitation: i-9", page.binding.errorText.text.toString())
        assertFalse(page.isFinishing)
    }
}
