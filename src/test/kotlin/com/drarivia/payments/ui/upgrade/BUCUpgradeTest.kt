/*
 * Seeds two seeker premium plans in the local backend and opens the Backup Care upgrade with
 * featureSelected 4000. The plans must be drawn as rows in backend order, and picking one row
 * unchecks the other. The CTA starts billing for result with BillingInfoArgs, and the billing
 * screen built from that intent is asked for its order summary lines.
 */
package com.drarivia.payments.ui.upgrade

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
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

/** The Backup Care upgrade: its plans as radio rows, the recommended one first picked, and the billing of a free plan as 0 months. */
@RunWith(HostRunner::class)
class BUCUpgradeTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun theFreePlanGoesToBackupCareBillingWithNoMonths() {
        signIn(server, "kim@example.com", "SEEKER")
        // seekerPlan and billing are used here unqualified. B1 is passed true, and its row is the
        // one checked when the screen opens.
        PaymentRoutes.of(server.state()).seekerPremiumPlans += listOf(
            seekerPlan("B0", 0.0, "Free", "$0", false), seekerPlan("B1", 9.99, "1", "$9.99", true))
        val screen = Robolectric.buildActivity(BUCUpgradeActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), BUCUpgradeActivity::class.java).putExtra("featureSelected", 4000))
            .setup().get()
        assertEquals("Backup Care", screen.title.toString())
        val plans = screen.findViewById<LinearLayout>(R.id.pricing_plan_container)
        // The plans arrive from the backend after setup, so the test waits for both rows.
        idleUntil { plans.childCount == 2 }
        val free = plans.getChildAt(0)
        assertEquals("Free", free.findViewById<TextView>(R.id.duration).text.toString())
        assertEquals("$9.99", plans.getChildAt(1).findViewById<TextView>(R.id.plan_rate).text.toString())
        assertTrue(plans.getChildAt(1).findViewById<RadioButton>(R.id.rb_plan).isChecked)

        free.performClick()
        assertTrue(free.findViewById<RadioButton>(R.id.rb_plan).isChecked)
        assertFalse(plans.getChildAt(1).findViewById<RadioButton>(R.id.rb_plan).isChecked)
        screen.findViewById<View>(R.id.cta).performClick()
        val billing = shadowOf(screen).nextStartedActivityForResult
        assertEquals(5000, billing.requestCode)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals(BillingType.BUC, args.billingType)
        assertEquals("B0", args.pricingPlanId)
        // subscriptionPeriod is a String; the plan with fee 0.0 and duration "Free" gives "0".
        assertEquals("0", args.subscriptionPeriod)
        // A 0.0 fee is formatted with two decimals, as $0.00, in both the plan row and the total.
        assertEquals(listOf("Premium $0.00", "Total $0.00"), billing(billing.intent).orderSummary())
    }
}
