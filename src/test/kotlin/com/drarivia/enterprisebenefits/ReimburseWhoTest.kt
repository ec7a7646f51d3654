package com.drarivia.enterprisebenefits

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Who received a new claim's care: the summary's who row opens the member's children as the server keeps them, continue
 * stays off until one is checked, and the checked children go back to the summary with the claim, which shows them
 * and sends their ids with the claim.
 */
@RunWith(HostRunner::class)
class ReimburseWhoTest {
    @Test fun checkedChildGoesWithTheClaim() {
        val server = startBackend()
        try {
            keepChildren(Triple("Mia", "Lee", "2019-04-02"), Triple("Leo", "Lee", "2021-06-01"))
            val who = openWho(server)
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 2 }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val continueButton = who.findViewById<Button>(R.id.btnContinue)
            assertFalse(continueButton.isEnabled)
            val leo = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Leo Lee", leo.findViewById<TextView>(R.id.who_item_name).text.toString())
            leo.findViewById<CheckBox>(R.id.who_item_check).isChecked = true
            assertTrue(continueButton.isEnabled)

            continueButton.performClick()
            val summary = opened(who, ReimburseReviewActivity::class)
            assertEquals("Who received care: Leo Lee", summary.findViewById<TextView>(R.id.first_action).text.toString())
            confirmClaim(summary)
            assertEquals(2, storedClaims().getJSONObject(0).getJSONArray("childIds").getInt(0))
        } finally {
            server.stop()
        }
    }
}
