package com.drarivia.patternlib.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic
import com.drarivia.patternlib.compose.ui.components.textFields.SimpleTextField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The simple text field (merged from its .2 half) with its helper and error texts, and the basic alert modal's button. */
@RunWith(HostRunner::class)
class TextFieldAndAlertTest {
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CareTheme { content() } }
        return activity
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // a modal draws in its own dialog window
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val roots = listOfNotNull(find(activity.window.decorView), dialog?.window?.decorView?.let { find(it) })
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun tagged(activity: ComponentActivity, tag: String) =
        nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test fun requiredFieldShowsItsErrorOnceEmptiedAndItsHelperOtherwise() {
        val activity = show {
            var text by remember { mutableStateOf("Ann") }
            SimpleTextField(
                value = text,
                label = "First name",
                helperMessage = "As on your ID",
                errorMessage = "First name is required",
                isError = text.isEmpty(),
                onValueChange = { text = it }
            )
        }
        assertEquals(listOf("As on your ID"), texts(tagged(activity, "SimpleTextFieldHelp")))
        assertTrue(tagged(activity, "SimpleTextFieldError").isEmpty())

        tagged(activity, "SimpleTextFieldText").single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        assertEquals(listOf("First name is required"), texts(tagged(activity, "SimpleTextFieldError")))
        assertTrue(tagged(activity, "SimpleTextFieldHelp").isEmpty())
    }

    @Test fun basicAlertModalShowsItsTitleAndItsButtonAnswers() {
        var clicked = 0
        var dismissed = false
        val activity = show {
            FloatingAlertModalBasic(title = "Saved", message = "Your booking is saved.", onClick = { clicked++ }, onDismissRequest = { dismissed = true })
        }
        val all = nodes(activity)
        assertTrue(texts(all).containsAll(listOf("Saved", "Your booking is saved.")))
        tagged(activity, "FloatingAlertModalBasicButtonTag").first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicked)
        assertFalse(dismissed)
    }
}
