package com.drarivia.payments

import android.content.Intent
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.payments.ui.PaymentCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The payments centre tells what payroll does and its button opens the HomePay page in the browser. */
@RunWith(HostRunner::class)
class PaymentCenterTest {
    @Test fun theCtaOpensThePayrollPage() {
        val screen = Robolectric.buildActivity(PaymentCenterActivity::class.java).setup().get()
        assertEquals("Payments center", screen.title.toString())
        assertTrue(screen.findViewById<TextView>(payments.R.id.text_description).text.startsWith("Pay your caregiver"))
        screen.findViewById<TextView>(payments.R.id.button_payment_home).performClick()
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("Android_Mobile_Payment_Center|Payment Center||Cloud|Mobile||||&redirectURL=/homepay"))
    }
}
