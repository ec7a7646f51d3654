package com.drarivia.enterprisebenefits

import android.content.Intent
import android.text.Spanned
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.member.SessionState
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.InHomeReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.check.ReimburseCheckActivity
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.patternlib.LinkSpan
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import payment.PaymentType

/**
 * How a claim is paid: the bank-account screen pays it by transfer into the typed account, and its "Request a check"
 * link opens the check's mailing address instead, which pays it by check; either way the claim's summary follows.
 */
@RunWith(HostRunner::class)
class ReimbursePaymentTest {
    private val claim = ReimburseInputObject(inHome = InHomeReimburseInput("Ana", "Lopez", "20", "5551234567", "FRIEND"), type = CareType.IN_HOME_CHILD)
    private val key = ReimburseInputObject::class.qualifiedName

    @Test fun bankAccountPaysTheClaimByTransfer() {
        val bank = Robolectric.buildActivity(ReimburseBankActivity::class.java, Intent().putExtra(key, claim)).setup().get()
        val submit = bank.findViewById<Button>(R.id.btnSubmit)
        bank.findViewById<CareTextInput>(R.id.set_bank_account_routing_input).text = "123456789"
        bank.findViewById<CareTextInput>(R.id.set_bank_account_input).text = "4200"
        bank.findViewById<CareTextInput>(R.id.set_bank_name_input).text = "4200"
        assertFalse(submit.isEnabled)
        bank.findViewById<CareTextInput>(R.id.set_bank_account_holder_name_input).text = "Ann Lee"
        assertTrue(submit.isEnabled)

        submit.performClick()
        val reviewIntent = shadowOf(bank).nextStartedActivity
        assertEquals(ReimburseReviewActivity::class.java.name, reviewIntent.component!!.className)
        val paid = reviewIntent.getParcelableExtra<ReimburseInputObject>(key)!!
        assertEquals(PaymentType.EFT, paid.paymentType)
        assertEquals("Ana", paid.inHome!!.careGiverName)
        val review = Robolectric.buildActivity(ReimburseReviewActivity::class.java, reviewIntent).setup().get()
        assertEquals("4200", review.findViewById<TextView>(R.id.payment_detail_text).text.toString())
    }

    @Test fun checkRequestedInsteadIsStoredAsCheck() {
        val server = startBackend()
        try {
            (SessionState.getInstance() as SessionState).apply { addressLine1 = "1 Elm St"; city = "Austin"; state = "TX"; zipcode = "78701" }
            val bank = Robolectric.buildActivity(ReimburseBankActivity::class.java, Intent().putExtra(key, claim)).setup().get()
            val help = bank.findViewById<TextView>(R.id.reimburse_bank_help)
            (help.text as Spanned).let { it.getSpans(0, it.length, LinkSpan::class.java).single().onClick(help) }
            val checkIntent = shadowOf(bank).nextStartedActivity
            assertEquals(ReimburseCheckActivity::class.java.name, checkIntent.component!!.className)

            val check = Robolectric.buildActivity(ReimburseCheckActivity::class.java, checkIntent).setup().get()
            assertEquals("Austin", check.findViewById<CareTextInput>(R.id.set_check_address_city_input).text)
            assertEquals("78701", check.findViewById<CareTextInput>(R.id.set_check_address_zip_input).text)
            check.findViewById<Button>(R.id.btnSubmit).performClick()
            val reviewIntent = shadowOf(check).nextStartedActivity
            val review = Robolectric.buildActivity(ReimburseReviewActivity::class.java, reviewIntent).setup().get()
            assertEquals(review.getString(R.string.reimburse_review_check), review.findViewById<TextView>(R.id.payment_detail_text).text.toString())
            review.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
            idleUntil { shadowOf(review).peekNextStartedActivity()?.component?.className == ReimburseConfirmationActivity::class.java.name }

            var stored: JSONObject? = null
            ServerRequest("enterprise/claims", 1).send(RequestQueue()) { json, _, _, _ ->
                stored = json?.optJSONObject("data")?.optJSONArray("claims")?.optJSONObject(0)
            }
            idleUntil { stored != null }
            assertEquals("CHECK", stored!!.optString("paymentType"))
        } finally {
            server.stop()
        }
    }
}
