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
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.seeker.enrollment.childCareEnrollment.ChildcareEnrollmentFlowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The child-care enrollment, shown in the new enrollment's host: each step's answer opens the next step (a wrong
 * e-mail address shows the step's own message and stays), and the password makes the account at the server with the
 * ZIP code and e-mail address the steps took.
 */
@RunWith(HostRunner::class)
class ChildcareEnrollmentFlowTest {
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    @Test fun theStepsAnswersMakeTheAccountAtTheServer() {
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(R.id.enrollment_flow_container, ChildcareEnrollmentFlowFragment()).commitNow()
        val root = host.window.decorView

        step(root, "Where do you need care?")
        assertEquals(false, nextEnabled(root))
        type(root, "ZIP code", "02451")
        next(root)
        step(root, "Who needs care?")
        type(root, "Child's birth month (MMYYYY)", "032020")
        next(root)
        step(root, "When do you need care?")
        click(root, "Recurring")
        next(root)
        step(root, "Select anything that applies to you")
        next(root)
        step(root, "Create account")
        type(root, "Email", "ada.example.com")
        next(root)
        step(root, "Please enter a valid email address")
        type(root, "Email", "ada@example.com")
        next(root)
        step(root, "Anything else your caregiver should know?")
        next(root)
        type(root, "Password", "secret12")
        next(root)

        idleUntil { server.state().findMember("ada@example.com") != null }
        assertEquals("02451", server.state().findMember("ada@example.com").profile.get("zip").asString)
    }

    private fun step(root: View, text: String) {
        idleUntil { text in visibleTexts(root) }
    }

    private fun label(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun nextEnabled(root: View) =
        composeNodes(root).first { label(it) == "Next" }.config.getOrNull(SemanticsProperties.Disabled) == null

    private fun next(root: View) {
        assertTrue(nextEnabled(root))
        click(root, "Next")
    }

    private fun click(root: View, text: String) {
        composeNodes(root).first { label(it) == text && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(root: View, fieldLabel: String, value: String) {
        composeNodes(root).first { SemanticsActions.SetText in it.config && fieldLabel in label(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
