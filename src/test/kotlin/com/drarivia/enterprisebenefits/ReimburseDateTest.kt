package com.drarivia.enterprisebenefits

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.reimburse.date.ReimburseDateActivity
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Editing when a new claim's care was, from the claim's summary (a claim over several days, paid by transfer): the when
 * row opens the date screen on the claim (without the booking type choice; its dates stay as they are while editing),
 * whose Next gives the claim back to the summary as its first day, one day of the usual hours, which the server stores
 * once the caregiver's details are added and the claim is confirmed.
 */
@RunWith(HostRunner::class)
class ReimburseDateTest {
    @Test fun summarysWhenRowEditsTheClaimsDay() {
        val server = startBackend()
        try {
            val day = LocalDate.now().minusDays(9)
            val review = payByBank(newClaimBank(day))
            review.findViewById<View>(R.id.second_action).performClick()

            val date = opened(review, ReimburseDateActivity::class)
            assertEquals("When was care?", date.findViewById<TextView>(R.id.tvHeader).text.toString())
            assertEquals(View.GONE, date.findViewById<View>(R.id.rgBookingType).visibility)
            date.findViewById<Button>(R.id.btnNext).performClick()

            val summary = opened(date, ReimburseReviewActivity::class)
            summary.findViewById<View>(R.id.third_action).performClick()
            confirmClaim(caregiverDetails(opened(summary, ReimbursePersonalNetworkActivity::class)))
            val stored = storedClaims().getJSONObject(0)
            assertEquals(listOf(day.toString(), day.toString(), "08:00", "17:00", "EFT"),
                listOf("startDate", "endDate", "startTime", "endTime", "paymentType").map { stored.optString(it) })
        } finally {
            server.stop()
        }
    }
}
