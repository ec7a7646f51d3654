package com.drarivia.enterprisebenefits

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import com.drarivia.common.ui.ErrorPopupDialog
import com.drarivia.android.careview.visibleTexts
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity
import com.drarivia.enterprisebenefits.features.claims.ClaimsListFragment
import com.drarivia.enterprisebenefits.features.claims.detail.ClaimsDetailActivity
import com.drarivia.enterprisebenefits.features.claims.detail.viewmodel.ClaimsDetailViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The claims list shows the member's claims as the backend stand-in keeps them; a tap opens the claim's details,
 * where confirming the care is stored and tells the list to reload; a claim the server does not hold shows its message.
 */
@RunWith(HostRunner::class)
class ClaimsListTest {
    @Test fun claimOpensFromTheListAndItsCareIsConfirmed() {
        val server = startBackend()
        try {
            submitClaim("Ana Lopez")

            val list = Robolectric.buildActivity(ClaimsListActivity::class.java).setup().get()
            val rows = list.findViewById<ViewGroup>(R.id.claims_list)
            idleUntil { rows.childCount == 1 }
            val row = rows.getChildAt(0)
            assertEquals("Ana Lopez", row.findViewById<TextView>(R.id.title_text).text.toString())

            row.performClick()
            val opened = shadowOf(list).nextStartedActivity
            assertEquals(ClaimsDetailActivity::class.java.name, opened.component!!.className)
            val claim = opened.getParcelableExtra<ClaimModel>(ClaimModel::class.qualifiedName)!!
            assertEquals("1", claim.id)

            val detail = Robolectric.buildActivity(ClaimsDetailActivity::class.java, opened).setup().get()
            detail.findViewById<android.view.View>(R.id.cb_claim_detail_confirm_done).performClick()
            var status = ""
            idleUntil {
                ServerRequest("enterprise/claims", 1).send(RequestQueue()) { json, _, _, _ ->
                    status = json?.optJSONObject("data")?.optJSONArray("claims")?.optJSONObject(0)
                        ?.optJSONObject("status")?.optString("value").orEmpty()
                }
                shadowOf(android.os.Looper.getMainLooper()).idle()
                status == "CONFIRMED"
            }
            val viewModel = androidx.lifecycle.ViewModelProvider(detail)[ClaimsDetailViewModel::class.java]
            idleUntil { viewModel.c.value == true }
            detail.onBackPressed()
            assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

            // A claim kept meanwhile shows once the details' OK has the list load its claims again.
            submitClaim("Bo Kim")
            shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).resultIntent)
            idleUntil { rows.childCount == 2 }
            assertEquals("Bo Kim", rows.getChildAt(1).findViewById<TextView>(R.id.title_text).text.toString())
        } finally {
            server.stop()
        }
    }

    private fun submitClaim(caregiver: String) {
        var sent = false
        ServerRequest("enterprise/claims/submit", 0).apply {
            requestBody = JSONObject().put("careProvider", caregiver).put("rate", "20").put("reasonForCare", "School closed").toString()
        }.send(RequestQueue()) { _, _, _, _ -> sent = true }
        idleUntil { sent }
    }

    /** A claim the server does not hold: its details show the server's message, whose OK closes the screen. */
    @Test fun aClaimTheServerDoesNotHoldShowsItsMessageAndCloses() {
        val server = startBackend()
        try {
            val list = Robolectric.buildActivity(ClaimsListActivity::class.java).setup().get()
            val fragment = list.supportFragmentManager.fragments.filterIsInstance<ClaimsListFragment>().single()
            ClaimsListFragment.openClaimDetail(fragment, ClaimModel(id = "99"))
            val detail = Robolectric.buildActivity(ClaimsDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            var popup: ErrorPopupDialog? = null
            idleUntil { popup = detail.supportFragmentManager.findFragmentByTag("error_popup") as ErrorPopupDialog?; popup != null }
            val sheet = popup!!.requireDialog().window!!.decorView
            assertTrue(visibleTexts(sheet).contains("No such claim."))
            sheet.findViewById<android.view.View>(app.res.ViewIds.primaryCTA).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(detail.isFinishing)
        } finally {
            server.stop()
        }
    }
}
