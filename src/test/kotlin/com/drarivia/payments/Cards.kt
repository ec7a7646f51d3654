package com.drarivia.payments

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.idleUntil
import com.drarivia.payments.ui.AddCreditCardActivity
import com.drarivia.payments.ui.CollectPaymentActivity
import com.drarivia.payments.ui.PaymentRateActivity
import com.drarivia.payments.ui.PaymentTypeActivity
import com.drarivia.payments.ui.p2p.cc.P2PCreditCardActivity
import com.drarivia.sdk.caremodules.JobSchedule
import com.drarivia.sdk.caremodules.PaymentType
import com.drarivia.sdk.uiargs.P2PCardConfig
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The signed-in member's credit card, kept on file by the card form. */
fun addCardOnFile() {
    val card = Robolectric.buildActivity(P2PCreditCardActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
        P2PCreditCardActivity::class.java).putExtra("arg_card_config", P2PCardConfig())).setup().get()
    card.findViewById<EditText>(R.id.debit_card_number).setText("4111 1111 1111 1111")
    card.findViewById<EditText>(R.id.debit_card_expiry).setText("08/28")
    card.findViewById<EditText>(R.id.debit_card_cvv).setText("456")
    card.findViewById<View>(R.id.provider_card_save).performClick()
    idleUntil { card.isFinishing }
}

/** A Visa card ending 1111 entered on the add-card form and saved. */
fun saveCard(form: AddCreditCardActivity) {
    form.findViewById<EditText>(R.id.credit_card).setText("4111111111111111")
    form.findViewById<EditText>(R.id.cc_expires).setText("12/30")
    form.findViewById<EditText>(R.id.cc_cvv).setText("123")
    form.findViewById<EditText>(R.id.cc_zip).setText("02451")
    form.findViewById<View>(R.id.add_cc_btn).performClick()
}

/**
 * The signed-in caregiver's debit card, kept as the payout card by the payout form (the server's gateway key set up
 * first); the form's success screen is started, and its start is answered.
 */
fun addPayoutCard(): Intent {
    val payout = Robolectric.buildActivity(CollectPaymentActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
        CollectPaymentActivity::class.java).putExtra("hide_personal_info", true).putExtra("paymentType", PaymentType.CARD)).setup().get()
    idleUntil { payout.stripePublishableKey != null }
    payout.findViewById<EditText>(R.id.debit_card_number).setText("4242 4242 4242 4242")
    payout.findViewById<EditText>(R.id.debit_card_expiry).setText("12/30")
    payout.findViewById<EditText>(R.id.debit_card_cvv).setText("123")
    payout.ctaView.performClick()
    idleUntil { shadowOf(payout).peekNextStartedActivityForResult() != null }
    shadowOf(payout).nextStartedActivity
    return shadowOf(payout).nextStartedActivityForResult.intent
}

/** The payment type of the schedule with the caregiver named, as the pay screen's payment row opens it. */
fun paymentTypeFromPayRate(caregiver: String): PaymentTypeActivity {
    val rate = Robolectric.buildActivity(PaymentRateActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
        PaymentRateActivity::class.java).putExtra("schedule", JobSchedule().apply { displayName = caregiver })).setup().get()
    rate.findViewById<View>(R.id.cta_view).performClick()
    val started = shadowOf(rate).nextStartedActivityForResult
    assertEquals(PaymentTypeActivity::class.java.name, started.intent.component!!.className)
    return Robolectric.buildActivity(PaymentTypeActivity::class.java, started.intent).setup().get()
}
