/*
 * Checks the backup-care plan details screen. It builds a plan model directly and passes it in the
 * Intent, so no backend is started. The plan helper varies only the days left and used. The tests
 * read the day counts and labels and the state of the book and reimburse buttons, then follow the
 * Intent that reimburse starts.
 */
package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import com.drarivia.enterprisebenefits.features.buc.BucPlanDetailsActivity
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The backup-care plan's details: its days allocated, used and left, and reimbursement (for a plan that reimburses
 * personal-network care) opening the member's claims; with no days left neither booking nor reimbursement is open.
 */
@RunWith(HostRunner::class)
class BucPlanDetailsTest {
    /**
     * Only the days remaining and used vary; the "5" is the days allocated shown on the screen.
     */
    private fun plan(remaining: String, used: String) = EnterpriseClientModel(
        "Acme", remaining, used, "5", "$10", "$25", CreditUnit.DAILY, CreditUnit.HOURLY, 8, true, "", true, true, false
    )

    /**
     * The screen reads its plan from the BUC_PLAN_DETAIL_MODEL extra, and the Intent needs no
     * target component.
     */
    private fun open(plan: EnterpriseClientModel) =
        Robolectric.buildActivity(BucPlanDetailsActivity::class.java, Intent().putExtra("BUC_PLAN_DETAIL_MODEL", plan)).setup().get()

    @Test fun planShowsItsDaysAndReimbursementOpensTheClaims() {
        // With 1 day left and 4 used out of 5 allocated, the counts are 5, 4 and 1.
        val details = open(plan("1", "4"))
        assertEquals("Backup care plan", details.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
        val days = listOf(R.id.text_view_days_allocated_count, R.id.text_view_days_allocated, R.id.text_view_days_used_count,
            R.id.text_view_days_used, R.id.text_view_days_remaining_count, R.id.text_view_days_remaining)
            .map { details.findViewById<TextView>(it).text.toString() }
        // With one day left the label reads "day left", in the singular.
        assertEquals(listOf("5", "days a year", "4", "days used", "1", "day left"), days)
        val reimburse = details.findViewById<Button>(R.id.button_reimburse)
        assertEquals(View.VISIBLE, reimburse.visibility)
        assertTrue(reimburse.isEnabled)
        reimburse.performClick()
        // Reimburse opens the member's claims list.
        assertEquals(ClaimsListActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test fun planWithNoDaysLeftClosesBookingAndReimbursement() {
        // 0 days left and 5 used means the allocation is spent, so both buttons are disabled.
        val details = open(plan("0", "5"))
        assertFalse(details.findViewById<Button>(R.id.button_book_buc).isEnabled)
        assertFalse(details.findViewById<Button>(R.id.button_reimburse).isEnabled)
    }
}
