package com.drarivia.seeker.enrollment

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import com.drarivia.seeker.enrollment.childCareEnrollment.directToBooking.ChildEnrollmentDirectToBookingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The child-care "direct to booking" sign-up, shown in the new enrollment's host: the children's birth months (a
 * wrong one shows the step's own message) open the day-and-time step, whose times (an end too soon shows its message)
 * end the flow; a month still to come holds the first step, and Back from the second returns to it.
 */
@RunWith(HostRunner::class)
class ChildEnrollmentDirectToBookingTest {

    @Test fun theChildrenAndTheTimesEndTheFlow() {
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(R.id.enrollment_flow_container, ChildEnrollmentDirectToBookingFragment()).commitNow()
        val root = host.window.decorView

        step(root, "Who needs care?")
        assertEquals(false, nextEnabled(root))
        type(root, "birth month", "132020")
        step(root, "Enter the birth month as MMYYYY")
        assertEquals(false, nextEnabled(root))
        type(root, "birth month", "032020")
        click(root, "Add another child")
        assertEquals(false, nextEnabled(root))
        type(root, "birth month", "052022", 1)
        click(root, "Next")

        step(root, "Date and time")
        assertEquals(false, nextEnabled(root))
        type(root, "End time", "0930")
        step(root, "End time must be at least one hour after the start time.")
        assertEquals(false, nextEnabled(root))
        type(root, "End time", "1300")
        click(root, "Next")
        assertTrue(host.isFinishing)
    }

    @Test fun aMonthToComeHoldsTheStepUntilItsChildIsRemovedAndBackKeepsTheChildren() {
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(R.id.enrollment_flow_container, ChildEnrollmentDirectToBookingFragment()).commitNow()
        val root = host.window.decorView

        step(root, "Who needs care?")
        type(root, "birth month", "032020")
        type(root, "Number of children", "2")
        type(root, "birth month", "01" + (java.time.Year.now().value + 1), 1)
        step(root, "The birth month can't be in the future")
        assertEquals(false, nextEnabled(root))
        click(root, "Remove child", 1)
        click(root, "Next")

        step(root, "Date and time")
        click(root, "Back")
        step(root, "Who needs care?")
        assertEquals(listOf("032020"), fields(root, "birth month").map { it.config[SemanticsProperties.EditableText].text })
    }

    private fun fields(root: View, fieldLabel: String) =
        composeNodes(root).filter { SemanticsActions.SetText in it.config && fieldLabel in label(it) }

    private fun step(root: View, text: String) {
        idleUntil { text in visibleTexts(root) }
    }

    private fun label(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun nextEnabled(root: View) =
        composeNodes(root).first { label(it) == "Next" }.config.getOrNull(SemanticsProperties.Disabled) == null

    private fun click(root: View, text: String, nth: Int = 0) {
        composeNodes(root).filter { label(it) == text && SemanticsActions.OnClick in it.config }[nth].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(root: View, fieldLabel: String, value: String, nth: Int = 0) {
        fields(root, fieldLabel)[nth]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
