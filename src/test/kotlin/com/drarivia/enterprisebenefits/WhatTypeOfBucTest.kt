package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import com.drarivia.enterprisebenefits.features.buc.BucPlanDetailsActivity
import com.drarivia.enterprisebenefits.features.buc.ReasonBucActivity
import com.drarivia.enterprisebenefits.features.buc.WhatTypeOfBucActivity
import com.drarivia.enterprisebenefits.features.buc.WorkRelatedBookingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BucRoutes

/**
 * Booking backup care from the plan's details: "Book backup care" opens the kind of care, which tells the days the
 * plan has left and offers care at home, at a center or for work; without a plan from the server it offers neither
 * home nor center and no way back.
 */
@RunWith(HostRunner::class)
class WhatTypeOfBucTest {
    private fun openFromThePlan(): WhatTypeOfBucActivity {
        val plan = EnterpriseClientModel("Acme", "3", "2", "5", "$10", "$25", CreditUnit.DAILY, CreditUnit.HOURLY, 8, true, "", true, true, false)
        val details = Robolectric.buildActivity(BucPlanDetailsActivity::class.java, Intent().putExtra("BUC_PLAN_DETAIL_MODEL", plan)).setup().get()
        details.findViewById<Button>(R.id.button_book_buc).performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(WhatTypeOfBucActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WhatTypeOfBucActivity::class.java, intent).setup().get()
    }

    @Test fun theKindOfCareTellsTheDaysLeftAndOpensItsBooking() {
        val server = startBackend()
        try {
            BucRoutes.of(server.state()).daysRemaining = 3
            val screen = openFromThePlan()
            val header = screen.findViewById<TextView>(R.id.sub_header_text)
            idleUntil { header.text.toString() == "You have 3 days of backup care left." }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.first_option).visibility)
            screen.findViewById<View>(R.id.second_option).performClick()
            assertEquals(ReasonBucActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            screen.findViewById<View>(R.id.third_option).performClick()
            assertEquals(WorkRelatedBookingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }

    @Test fun withoutAPlanNeitherHomeNorCenterIsOffered() {
        val server = startBackend()
        try {
            val screen = openFromThePlan()
            idleUntil { screen.findViewById<View>(R.id.back_button).visibility == View.GONE }
            assertEquals(View.GONE, screen.findViewById<View>(R.id.first_option).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.second_option).visibility)
            assertEquals("You have - days of backup care left.", screen.findViewById<TextView>(R.id.sub_header_text).text.toString())
        } finally {
            server.stop()
        }
    }
}
