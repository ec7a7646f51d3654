/*
 * Each test signs a caregiver in against a stub backend and writes that member's benefits, a 25
 * reward with a redeemed flag, straight into the backend's payment state. It opens the screen
 * through its start helper from a bare host activity. open waits until the screen holds the loaded
 * reward info, so clicks act on loaded data. When unredeemed, the request-payment click shows a
 * dialog whose button opens the contact picker; when redeemed, it opens the picker with no dialog.
 */
package com.drarivia.payments

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.PayAndBenefitsActivity
import com.drarivia.payments.ui.SelectContactActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * A caregiver's pay and benefits: with a first-payment reward not yet paid out, request payment offers the reward
 * first and its button opens the contact picker; find a job goes home.
 */
@RunWith(HostRunner::class)
class PayAndBenefitsTest {
    /**
     * A field initializer, so JUnit's fresh instance per test starts a new backend for each test;
     * tearDown stops it.
     */
    private val server: BackendServer = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /** A caregiver whose benefits hold a $25 first-payment reward ([redeemed] or not) opens the screen. */
    private fun open(redeemed: Boolean): PayAndBenefitsActivity {
        val member = signIn(server, "sam@example.com", "PROVIDER")
        // Seeded after sign-in, since the entry is keyed by the member id that sign-in returns.
        PaymentRoutes.of(server.state()).benefits[member.id] = JsonObject().apply {
            addProperty("rewardAmount", 25); addProperty("rewardRedeemed", redeemed)
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // start queues the Intent on the host, and the next line takes it from the shadow and
        // builds the screen with it.
        PayAndBenefitsActivity.start(host)
        val screen = Robolectric.buildActivity(PayAndBenefitsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Polls until the benefits response has been applied to the screen.
        idleUntil { screen.rewardInfo != null }
        return screen
    }

    @Test fun theRewardIsOfferedBeforeThePaymentRequest() {
        val screen = open(redeemed = false)
        screen.findViewById<View>(R.id.pay_and_benefits_request_payment).performClick()
        // The dialog may appear only after asynchronous work, so the test waits for it.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        val texts = mutableListOf<TextView>()
        // Gathers every TextView under the dialog's decor view, depth first.
        fun collect(v: View) { if (v is TextView) texts.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(dialog.window!!.decorView)
        // Filtered to the lines starting with EARN or Send, so other dialog text does not affect
        // the order check.
        assertEquals(listOf("EARN a \$25 REWARD", "Send Payment Request"), texts.map { it.text.toString() }.filter { it.startsWith("EARN") || it.startsWith("Send") })
        texts.first { it.text.toString() == "Send Payment Request" }.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(SelectContactActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<View>(R.id.pay_and_benefits_find_job).performClick()
        // openHome takes the started Intent, and the home screen it opens must show the dashboard.
        assertTrue(openHome(shadowOf(screen).nextStartedActivity).shownFragment is DashboardFragment)
    }

    @Test fun aRedeemedRewardGoesStraightToTheContactPicker() {
        val screen = open(redeemed = true)
        screen.findViewById<View>(R.id.pay_and_benefits_request_payment).performClick()
        // Checked right after the click with no wait, and the picker's start is read the same way.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(SelectContactActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
