/*
 * Checks the seeker's plan picker as the payment navigator opens it. The navigator starts it for a
 * result from a plain host activity, and the test builds it from that intent. Two plans are
 * served, and the recommended one must start picked. Tapping the other plan moves the pick, and
 * the disclaimer follows it. The call to action then starts billing with the picked plan's
 * arguments and the same request code.
 */
package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import app.care.payments.navigation.PaymentNavigatorImpl
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.payments.R
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** A seeker's premium plan choice, opened from a message thread to message a caregiver: the header names them, the plans offered, the recommended one first picked, another picked, and its billing. */
@RunWith(HostRunner::class)
class SeekerSelectPlanTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun thePlanPickedGoesToBilling() {
        signIn(server, "kim@example.com", "SEEKER")
        // Rows follow this order, so row 0 is P1 and row 1 is the recommended P3.
        PaymentRoutes.of(server.state()).seekerPremiumPlans += listOf(
            seekerPlan("P1", 39.0, "1", "$39", false), seekerPlan("P3", 25.5, "3", "$25.50", true))
        // Opened as a family's message thread opens it, to message the caregiver.
        val thread = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentNavigatorImpl().openUpgrade(thread, 1000, "Dana", "")
        val screen = Robolectric.buildActivity(SeekerSelectPlan::class.java, shadowOf(thread).nextStartedActivityForResult.intent)
            .setup().get()
        // The header is built from the name given to openUpgrade.
        assertEquals("Upgrade to message Dana.", screen.findViewById<TextView>(R.id.header).text.toString())
        val plans = screen.findViewById<LinearLayout>(R.id.pricing_plan_container)
        idleUntil { plans.childCount == 2 }
        val first = plans.getChildAt(0) as CareCheckBox
        val second = plans.getChildAt(1) as CareCheckBox
        // The left view joins the duration "1" and the durationTag "months" with a space.
        assertEquals("1 months", (first.leftView as TextView).text.toString())
        // For the recommended plan, the rate string, "/month" and RECOMMENDED are joined with no
        // space between them.
        assertEquals("$25.50/monthRECOMMENDED", (second.centerView as TextView).text.toString())
        // The recommended plan starts picked, and the disclaimer follows it.
        assertTrue(second.state)
        // The disclaimer takes its price from the Double 25.5, shown as $25.5 rather than the rate
        // string $25.50, and its month count from the duration.
        assertEquals("Your plan is \$25.5 a month for 3 months, billed until you cancel.",
            screen.findViewById<TextView>(R.id.disclaimer_text).text.toString())

        // Picking one box clears the other, so only one plan is ever picked.
        first.performClick()
        assertTrue(first.state)
        assertFalse(second.state)
        assertEquals("Your plan is \$39 a month for 1 months, billed until you cancel.",
            screen.findViewById<TextView>(R.id.disclaimer_text).text.toString())
        screen.findViewById<android.view.View>(R.id.cta).performClick()
        val billing = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1000, billing.requestCode)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals("P1", args.pricingPlanId)
        assertEquals(1, args.numberOfMonths)
        // Compared with a 0.001 tolerance because the fee is a Double.
        assertEquals(39.0, args.pricingPlanFee, 0.001)
        // The billing screen shows the fee with two decimals, so 39.0 becomes $39.00 in both rows.
        assertEquals(listOf("Premium $39.00", "Total $39.00"), billing(billing.intent).orderSummary())
    }
}
