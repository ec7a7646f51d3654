package com.drarivia.sdk.careui.views

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The booking mini card in its vertical mode, in a host of its own: the profile's bookings row that shows it never gets a
 * booking (ProfileViewModel.kt:50). A tap on each call-to-action button and on the ETA label reaches the listener given
 * the card for that control (BookingCardClickListener).
 */
@RunWith(HostRunner::class)
class BookingMiniCardTest {
    @Test fun eachControlReachesItsListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.views_bookingMiniCardMode, "1").build()
        val card = ViewsBookingMiniCard(activity, attrs)
        val taps = mutableListOf<String>()
        card.setCTAClickListener { taps += "bookings" }
        card.setCTA2ClickListener { taps += "call" }
        card.setFourthLabelClickListener { taps += "map" }

        card.findViewById<Button>(R.id.booking_mini_card_cta1).performClick()
        card.findViewById<Button>(R.id.booking_mini_card_cta2).performClick()
        card.findViewById<TextView>(R.id.booking_mini_card_eta_label).performClick()
        assertEquals(listOf("bookings", "call", "map"), taps)
    }
}
