package com.drarivia.enterprisebenefits

import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.reimburse.check.ReimburseCheckActivity
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.patternlib.LinkSpan
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * How a new claim over several days is paid: its date screen keeps Next off until the end date is picked, then opens
 * the bank account, which pays the claim by transfer into the typed account; its "Request a check" link opens the
 * check's mailing address instead. Either way the claim's summary follows, where a claim still without its caregiver's
 * amount is refused with the server's message until the caregiver's details are added.
 */
@RunWith(HostRunner::class)
class ReimbursePaymentTest {
    private val start = LocalDate.now().minusDays(6)

    @Test fun bankAccountPaysTheClaimByTransfer() {
        val server = startBackend()
        try {
            val review = payByBank(newClaimBank(start))
            assertEquals("4200", review.findViewById<TextView>(R.id.payment_detail_text).text.toString())

            val confirm = review.findViewById<CheckBox>(R.id.confirm_check_box)
            confirm.isChecked = true
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                "Please enter the amount you paid." }
            assertFalse(confirm.isChecked)
            assertNull(shadowOf(review).nextStartedActivity)

            review.findViewById<View>(R.id.third_action).performClick()
            confirmClaim(caregiverDetails(opened(review, ReimbursePersonalNetworkActivity::class)))
            val stored = storedClaims().getJSONObject(0)
            assertEquals(listOf("EFT", start.toString(), start.plusDays(2).toString(), "trip", "20"),
                listOf("paymentType", "startDate", "endDate", "reasonForCare", "rate").map { stored.optString(it) })
        } finally {
            server.stop()
        }
    }

    @Test fun checkRequestedInsteadIsShownOnTheSummary() {
        (SessionState.getInstance() as SessionState).apply { addressLine1 = "1 Elm St"; city = "Austin"; state = "TX"; zipcode = "78701" }
        val bank = newClaimBank(start)
        val help = bank.findViewById<TextView>(R.id.reimburse_bank_help)
        (help.text as Spanned).let { it.getSpans(0, it.length, LinkSpan::class.java).single().onClick(help) }
        val check = opened(bank, ReimburseCheckActivity::class)
        assertEquals("Austin", check.findViewById<CareTextInput>(R.id.set_check_address_city_input).text)
        assertEquals("78701", check.findViewById<CareTextInput>(R.id.set_check_address_zip_input).text)
        check.findViewById<Button>(R.id.btnSubmit).performClick()
        val review = opened(check, ReimburseReviewActivity::class)
        assertEquals(review.getString(R.string.reimburse_review_check), review.findViewById<TextView>(R.id.payment_detail_text).text.toString())
    }
}
