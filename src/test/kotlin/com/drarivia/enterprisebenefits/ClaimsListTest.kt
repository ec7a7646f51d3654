package com.drarivia.enterprisebenefits

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.ErrorPopupDialog
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity
import com.drarivia.enterprisebenefits.features.claims.detail.ClaimsDetailActivity
import com.drarivia.enterprisebenefits.features.claims.detail.viewmodel.ClaimsDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The claims list, from the hub's claims card, shows the claims the member submitted (the claim-submitted screen's
 * back to claims closes it); a tap opens the claim's details, where confirming the care is stored and tells the list
 * to reload; a claim the server no longer holds shows its message.
 */
@RunWith(HostRunner::class)
class ClaimsListTest {
    private fun rows(list: ClaimsListActivity) = list.findViewById<ViewGroup>(R.id.claims_list)

    private fun ViewGroup.title(row: Int) = getChildAt(row).findViewById<TextView>(R.id.title_text).text.toString()

    /** The claims list opened again from the hub once [caregiver]'s claim was submitted from it. */
    private fun listWithAClaim(server: BackendServer, caregiver: String): ClaimsListActivity {
        val hub = openHub(server)
        val done = confirmClaim(newClaimSummary(fromHub(hub, R.id.cl_benefit_c, ClaimsListActivity::class), caregiver))
        done.findViewById<View>(R.id.btnBackToClaims).performClick()
        assertTrue(done.isFinishing)
        val list = fromHub(hub, R.id.cl_benefit_c, ClaimsListActivity::class)
        idleUntil { rows(list).childCount == 1 }
        assertTrue(rows(list).title(0).startsWith(caregiver))
        return list
    }

    @Test fun claimOpensFromTheListAndItsCareIsConfirmed() {
        val server = startBackend()
        try {
            val list = listWithAClaim(server, "Ana")
            val rows = rows(list)
            rows.getChildAt(0).performClick()
            val opened = shadowOf(list).nextStartedActivity
            val detail = open(opened) as ClaimsDetailActivity
            detail.findViewById<View>(R.id.cb_claim_detail_confirm_done).performClick()
            idleUntil { storedClaims().optJSONObject(0)?.optJSONObject("status")?.optString("value") == "CONFIRMED" }
            val viewModel = androidx.lifecycle.ViewModelProvider(detail)[ClaimsDetailViewModel::class.java]
            idleUntil { viewModel.claimUpdated.value == true }
            detail.onBackPressed()
            assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

            // A claim submitted meanwhile shows once the details' OK has the list load its claims again.
            confirmClaim(newClaimSummary(list, "Bo"))
            shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).resultIntent)
            idleUntil { rows.childCount == 2 }
            assertTrue(rows.title(1).startsWith("Bo"))
        } finally {
            server.stop()
        }
    }

    /** A claim the server no longer holds (it started afresh): its details show the server's message, whose OK closes them. */
    @Test fun aClaimTheServerDoesNotHoldShowsItsMessageAndCloses() {
        val server = startBackend()
        var afresh: BackendServer? = null
        try {
            val list = listWithAClaim(server, "Ana")
            server.stop()
            afresh = startBackend()
            rows(list).getChildAt(0).performClick()
            val detail = opened(list, ClaimsDetailActivity::class)
            var popup: ErrorPopupDialog? = null
            idleUntil { popup = detail.supportFragmentManager.findFragmentByTag("error_popup") as ErrorPopupDialog?; popup != null }
            val sheet = popup!!.requireDialog().window!!.decorView
            assertTrue(visibleTexts(sheet).contains("No such claim."))
            sheet.findViewById<View>(app.res.ViewIds.primaryCTA).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(detail.isFinishing)
        } finally {
            server.stop()
            afresh?.stop()
        }
    }
}
