/*
 * Checks what the backup-care options screen shows once the stub backend's plan and centers have
 * loaded. Each test sets fees, days and centers on BucRoutes, opens BucOptionsActivity for a ZIP
 * code, and waits for the matches label or the reimbursement panel before reading any text. The
 * same BucInputObject extra that the booking flow passes carries only the ZIP code here.
 */
package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.BucOptionsActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.BucRoutes

/**
 * The backup-care options for a booking (started by its Intent with the booking so far): the plan's co-pays at a
 * center and at home, and how many centers serve the booking's ZIP code; without a plan, reimbursement is offered.
 */
@RunWith(HostRunner::class)
class BucOptionsTest {
    /**
     * Builds the options screen for a booking that has only a ZIP code, taking the activity
     * through create, start and resume.
     */
    private fun open(zip: String) = Robolectric.buildActivity(BucOptionsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), BucOptionsActivity::class.java)
            .putExtra(BucInputObject::class.qualifiedName, BucInputObject(zipCode = zip))).setup().get()

    /**
     * Reads a TextView on the options screen as a String.
     */
    private fun BucOptionsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun theOptionsShowThePlansCoPaysAndTheCentersNearTheZipCode() {
        val server = startBackend()
        try {
            BucRoutes.of(server.state()).apply {
                daysRemaining = 3
                inCenterFee = "25"; inCenterUnit = "DAILY"
                inHomeFee = "12.5"; inHomeUnit = "HOURLY"; inHomeMaxHours = 8
                // Centers are keyed by ZIP code: only the two for 78701 count toward the label,
                // and the 10001 center is left out.
                centers["78701"] = listOf("Bright Start", "Little Oaks").map { JsonObject().apply { addProperty("name", it) } }
                centers["10001"] = listOf(JsonObject().apply { addProperty("name", "Elsewhere") })
            }
            val screen = open("78701")
            idleUntil { screen.findViewById<Button>(R.id.btnViewMatches).text.toString() == "View 2 matches" }
            assertEquals("Your backup care options", screen.text(R.id.tvHeader))
            assertEquals("Trusted care centers: $25.00 co-pay per day", screen.text(R.id.tvInCenterCoPay))
            assertEquals("Care in your home: $12.50 co-pay per hour", screen.text(R.id.tvInHomeCoPay))
            // The estimate for a day is $12.50 × 8 hours = $100.00.
            assertEquals("Estimated co-pay for a day: $100.00", screen.text(R.id.tvInHomeTotalEstimatedCopay))
            // The reimbursement panel stays hidden while a plan is present.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.clCareReimbursement).visibility)
        } finally {
            server.stop()
        }
    }

    /** Once the plan and the centers are in, care in the member's home is offered. */
    @Test fun inHomeCareIsOfferedOnceThePlanIsIn() {
        val server = startBackend()
        try {
            BucRoutes.of(server.state()).apply {
                daysRemaining = 3
                // No fees are set; days left and a center are enough for in-home care to be
                // offered.
                centers["78701"] = listOf(JsonObject().apply { addProperty("name", "Bright Start") })
            }
            val screen = open("78701")
            idleUntil { screen.findViewById<Button>(R.id.btnViewMatches).text.toString() == "View 1 matches" }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clInHomeCare).visibility)
        } finally {
            server.stop()
        }
    }

    /**
     * No routes are set, so the stub has no plan to report.
     */
    @Test fun withoutAPlanReimbursementIsOfferedAndTheRatesStayOpen() {
        val server = startBackend()
        try {
            val screen = open("78701")
            // The reimbursement panel appears only once the empty plan has loaded, so the test
            // waits on it.
            idleUntil { screen.findViewById<View>(R.id.clCareReimbursement).visibility == View.VISIBLE }
            // Without a plan, dashes stand in for the fee and its unit.
            assertEquals("Trusted care centers: – co-pay per –", screen.text(R.id.tvInCenterCoPay))
            assertEquals(View.GONE, screen.findViewById<View>(R.id.clInHomeCare).visibility)
        } finally {
            server.stop()
        }
    }
}
