/*
 * Drives the payments centre end to end under Robolectric, against a backend started for this
 * test. A signed-in family's home activity is built, and its dashboard fragment is looked up by
 * tag. The fragment's action handler is called directly, and the intent it starts builds the
 * centre activity. That activity's button must then start a browser view intent. Sign-out sits in
 * finally, so it runs even when an assertion fails.
 */
package com.drarivia.payments

import actions.ManagePaymentsAction
import actions.PositionedModuleEvent
import android.content.Intent
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.payments.ui.PaymentCenterActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The payments centre, opened from the home dashboard's manage-payments action: it tells what payroll does and its
 * button opens the HomePay page in the browser.
 */
@RunWith(HostRunner::class)
class PaymentCenterTest {
    @Test fun theDashboardOpensItAndTheCtaOpensThePayrollPage() {
        val server = startBackend()
        try {
            signIn(server, "pat@example.com", "SEEKER")
            val home = Robolectric.buildActivity(BottomBarHomeActivity::class.java).setup().get()
            // Runs the posted main-thread work first. If the "Home" fragment were not yet added,
            // the lookup would give null and the cast would throw.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dashboard = home.supportFragmentManager.findFragmentByTag("Home") as DashboardFragment
            dashboard.handleAction(PositionedModuleEvent("PAYMENTS", "ManagePaymentsAction", 0), ManagePaymentsAction)
            // nextStartedActivity takes the intent off the shadow's queue, so the started activity
            // is read once and then built from it.
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(PaymentCenterActivity::class.java.name, opened.component!!.className)

            val screen = Robolectric.buildActivity(PaymentCenterActivity::class.java, opened).setup().get()
            assertEquals("Payments center", screen.title.toString())
            assertTrue(screen.findViewById<TextView>(payments.R.id.text_description).text.startsWith("Pay your caregiver"))
            screen.findViewById<TextView>(payments.R.id.button_payment_home).performClick()
            val browser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            // Only the tail of the URL is compared, so the host and the leading query parameters
            // are not fixed by this test.
            assertTrue(browser.dataString!!.endsWith("Android_Mobile_Payment_Center|Payment Center||Cloud|Mobile||||&redirectURL=/homepay"))
        } finally {
            signOut(server)
        }
    }
}
