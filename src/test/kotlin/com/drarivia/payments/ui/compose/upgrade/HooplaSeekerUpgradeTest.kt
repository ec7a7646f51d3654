/*
 * Tests the seeker's Compose upgrade screen, started on the intent that postAJobToItsEnd returns
 * after sign-in. Because the UI is Compose, nodes finds the Compose root under the window's decor
 * view and reads its merged semantics tree, and tap clicks the first node whose text matches by
 * calling its OnClick action. The first test seeds two plans in PaymentRoutes, switches the picked
 * plan and checks the BillingInformation intent that Continue starts. The second signs in a member
 * who is already PREMIUM, gets an error alert and no plans, dismisses the alert and closes the
 * screen.
 */
package com.drarivia.payments.ui.compose.upgrade

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.payments.ui.upgrade.BillingInfoArgs
import com.drarivia.payments.ui.upgrade.BillingInformation
import com.drarivia.payments.ui.upgrade.billing
import com.drarivia.payments.ui.upgrade.orderSummary
import com.drarivia.payments.ui.upgrade.seekerPlan
import com.drarivia.postajob.postAJobToItsEnd
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** The seeker's Compose upgrade offer, as posting a job opens it for 8000: the plans on offer, the one picked, and its billing. */
@RunWith(HostRunner::class)
class HooplaSeekerUpgradeTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /** The offer as the signed-in seeker's post-a-job steps start it at their end. */
    private fun open(): HooplaSeekerUpgradeActivityCompose =
        Robolectric.buildActivity(HooplaSeekerUpgradeActivityCompose::class.java, postAJobToItsEnd().intent).setup().get()

    private fun nodes(screen: HooplaSeekerUpgradeActivityCompose): List<SemanticsNode> {
        // Draining the looper first lets recomposition settle, so the tree matches the latest
        // state.
        shadowOf(Looper.getMainLooper()).idle()
        // root walks the view tree depth first and returns the first view that is a
        // ViewRootForTest, the type that exposes semanticsOwner. It returns null if there is none,
        // and the !! below then fails.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // With mergingEnabled set to true, child texts are folded into their clickable parent, so
        // a row's text and its click action sit on the same node.
        return root(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * first throws when no node carries that text, and the !! fails when the matching node has no
     * OnClick action.
     */
    private fun tap(screen: HooplaSeekerUpgradeActivityCompose, text: String) = nodes(screen).first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test fun thePlanPickedGoesToBillingForTheFeature() {
        signIn(server, "kim@example.com", "SEEKER")
        PaymentRoutes.of(server.state()).seekerPremiumPlans += listOf(
            seekerPlan("P1", 39.0, "1", "$39", false), seekerPlan("P3", 25.5, "3", "$25.50", true))
        val screen = open()
        idleUntil { screen.viewModel.plans.value.size == 2 }
        val texts = visibleTexts(screen.window.decorView.also { nodes(screen) })
        // "Save 34.62%" follows from the fees: 25.50 a month is 13.50 less than 39, and 13.50 / 39
        // = 0.34615, which rounds to 34.62%.
        assertTrue(texts.containsAll(listOf("Choose your access", "1 months", "$39/month", "3 months", "$25.50/month", "Save 34.62%")))
        // The recommended plan starts picked; the one tapped takes its place.
        assertEquals("P3", screen.viewModel.selectedPlan.value!!.planId)
        tap(screen, "1 months")
        assertEquals("P1", screen.viewModel.selectedPlan.value!!.planId)

        // The button is found by the continue_lbl string resource, so the lookup follows whatever
        // text that resource holds.
        tap(screen, screen.getString(payments.R.string.continue_lbl))
        val billing = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BillingInformation::class.java.name, billing.intent.component!!.className)
        assertEquals(8000, billing.requestCode)
        @Suppress("DEPRECATION") val args = billing.intent.getParcelableExtra<BillingInfoArgs>("billings_args")!!
        assertEquals("P1", args.pricingPlanId)
        // The fee is a double, so it is compared with a 0.001 tolerance.
        assertEquals(39.0, args.pricingPlanFee, 0.001)
        // With P1's fee of 39.0 and no discount, the summary has two lines, Premium and Total,
        // both $39.00.
        assertEquals(listOf("Premium $39.00", "Total $39.00"), billing(billing.intent).orderSummary())
    }

    @Test fun aMemberWithNoPlanToBuyIsToldSoAndClosingGoesOnToSearch() {
        // The member is already PREMIUM, so the plan request returns nothing and the view model
        // posts an alert instead of plans.
        signIn(server, "lee@example.com", "SEEKER").subscriptionType = "PREMIUM"
        val screen = open()
        idleUntil { screen.viewModel.alert.value != null }
        // The alert state is set first and the dialog appears on a later pass of the looper, so
        // the looper is drained before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(dialog.window!!.decorView).containsAll(listOf("Error", "There is no plan to buy for this account.")))
        assertTrue(screen.viewModel.plans.value.isEmpty())
        // Its OK takes the alert away.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The first node with a click action is taken as the dialog's OK button.
        root(dialog.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.viewModel.alert.value)

        // A signed-in (enrolled) seeker who closes the offer goes on to search.
        nodes(screen).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("com.drarivia.search.view.activity.SearchOpenHooplaActivity",
            shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
