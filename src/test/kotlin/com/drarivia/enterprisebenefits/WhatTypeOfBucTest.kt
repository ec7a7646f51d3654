package com.drarivia.enterprisebenefits

import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.buc.LocationBucActivity
import com.drarivia.enterprisebenefits.features.buc.WorkRelatedBookingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.BucRoutes

/**
 * Booking backup care from the plan's details: "Book backup care" opens the kind of care, which tells the days the
 * plan has left and offers care at home, at a center or for work (whose confirmation goes on to the location; home
 * and center go through the reason, BucChainTest); without a plan from the server it offers neither home nor center
 * and no way back.
 */
@RunWith(HostRunner::class)
class WhatTypeOfBucTest {
    @Test fun theKindOfCareTellsTheDaysLeftAndOpensItsBooking() {
        val server = startBackend()
        try {
            BucRoutes.of(server.state()).daysRemaining = 3
            val screen = openKindOfCare()
            val header = screen.findViewById<TextView>(R.id.sub_header_text)
            idleUntil { header.text.toString() == "You have 3 days of backup care left." }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.first_option).visibility)
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.second_option).visibility)
            screen.findViewById<View>(R.id.third_option).performClick()
            val work = opened(screen, WorkRelatedBookingActivity::class)
            work.findViewById<View>(R.id.primary_button).performClick()
            opened(work, LocationBucActivity::class)
        } finally {
            server.stop()
        }
    }

    @Test fun withoutAPlanNeitherHomeNorCenterIsOffered() {
        val server = startBackend()
        try {
            val screen = openKindOfCare()
            idleUntil { screen.findViewById<View>(R.id.back_button).visibility == View.GONE }
            assertEquals(View.GONE, screen.findViewById<View>(R.id.first_option).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.second_option).visibility)
            assertEquals("You have - days of backup care left.", screen.findViewById<TextView>(R.id.sub_header_text).text.toString())
        } finally {
            server.stop()
        }
    }
}
