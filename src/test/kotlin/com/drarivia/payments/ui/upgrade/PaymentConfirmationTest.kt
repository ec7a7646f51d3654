package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.R
import com.drarivia.sdk.caremodules.OrderConfirmation
import com.drarivia.sdk.caremodules.SummaryLine
import com.drarivia.sdk.careui.views.ViewsAttributeString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The order confirmation that ends the upgrade: the confirmed order's lines, its footer, and continue. */
@RunWith(HostRunner::class)
class PaymentConfirmationTest {
    private fun line(label: String, value: String) = SummaryLine().apply { this.label = label; this.value = value }

    @Test fun theConfirmedOrderIsListedAndContinueEndsThePayment() {
        val order = OrderConfirmation().apply {
            footerText = "Your membership renews monthly."
            itemLines.add(line("Premium, 1 month", "$19.00"))
            feeLines.add(line("Service fee", "$0.00"))
            taxLines.add(line("Sales tax", "$1.52"))
            totalLines.add(line("Total", "$20.52"))
            paymentLines.add(line("Visa ending 1111", "$20.52"))
        }
        // As BillingInformation.start opens it once the purchase is confirmed.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentConfirmationActivity.start(opener, false, 4000, order)
        val intent: Intent = shadowOf(opener).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, intent).setup().get()

        val rows = screen.findViewById<LinearLayout>(R.id.payment_summary_row_container)
        val shown = (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i) as ViewsAttributeString
            row.findViewById<TextView>(R.id.attributeViewStringLabel).text.toString() + " " +
                row.findViewById<TextView>(R.id.attributeViewStringValue).text.toString()
        }
        // a fee of $0.00 is left out
        assertEquals(listOf("Premium, 1 month $19.00", "Sales tax $1.52", "Total $20.52", "Visa ending 1111 $20.52"), shown)
        assertEquals("Your membership renews monthly.", screen.findViewById<TextView>(R.id.footer_text).text.toString())

        screen.findViewById<View>(R.id.continue_button).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(100, shadowOf(screen).resultCode)
    }
}
