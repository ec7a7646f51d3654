/*
 * Each test composes one control inside CareTheme in a bare ComponentActivity and finds its
 * semantics node. It invokes the node's click or set-text action directly and then settles the UI,
 * so state writes, recompositions and delayed work finish. Callbacks write into locals captured by
 * the composable lambdas, and the assertions read those locals afterwards. The helpers work in
 * order: show builds the host, nodes flushes and reads the semantics tree, and click picks the
 * first clickable match and then settles.
 */
package com.drarivia.patternlib.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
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
import com.drarivia.patternlib.compose.ui.components.content.ExpandableContent
import com.drarivia.patternlib.compose.ui.components.largepill.MultiSelectOption
import com.drarivia.patternlib.compose.ui.components.pillslider.PillSlider
import com.drarivia.patternlib.compose.ui.components.rating.RatingSelector
import com.drarivia.patternlib.compose.ui.components.textFields.SimpleTextField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Pills, large-pill options, rating stars and expandable content, rendered in CareTheme and clicked, in a host of their
 * own as no screen of the tree shows them; and a simple text field whose caller passes it a new callback, which no screen
 * of the tree does.
 */
@RunWith(HostRunner::class)
class SelectionControlsTest {
    /**
     * Builds and resumes a plain activity and sets the composable as its content. Nothing has
     * composed until nodes or settle runs the looper.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CareTheme { content() } }
        return activity
    }

    /**
     * Merged by default, so text on a child counts for its clickable parent. Pass false to see
     * nodes such as icons on their own.
     */
    private fun nodes(activity: ComponentActivity, merged: Boolean = true): List<SemanticsNode> {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
    }

    /** Lets clicks run their delayed work (coroutine delays run on real time) and recompose, until done. */
    private fun settle(done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + 5_000
        var rounds = 0
        // Always runs at least 12 rounds, then keeps going until done holds or five seconds pass.
        // With the default done, which never returns true, every call runs to the five-second
        // deadline. When done is already true, the call stops after the 12th round, about 600 ms.
        while ((rounds++ < 12 || !done()) && System.currentTimeMillis() < deadline) {
            // The real sleep and the 50 ms looper advance together let both real-time and
            // looper-scheduled work progress in each round.
            Thread.sleep(50)
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Every text string on the node; empty when it has none.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(activity: ComponentActivity, match: (SemanticsNode) -> Boolean) {
        // The first node that both matches and carries a click action; first throws if there is
        // none.
        nodes(activity).first { match(it) && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test fun pillSliderReportsTheTappedPill() {
        // -1 means no callback yet. The expected value 1 is the zero-based position of "Week" in
        // the options.
        var selected = -1
        val activity = show { PillSlider(options = listOf("Day", "Week", "Month"), onSelect = { selected = it }) }
        click(activity) { "Week" in texts(it) }
        assertEquals(1, selected)
    }

    @Test fun multiSelectOptionReportsTheToggledState() {
        val reported = mutableListOf<Boolean>()
        val activity = show {
            // The state lives in the composition, so each toggle recomposes with the new
            // isSelected, and the next click reports the opposite value.
            var checked by remember { mutableStateOf(false) }
            MultiSelectOption(text = "Pets", isSelected = checked, onStateChange = { checked = it; reported += it })
        }
        click(activity) { "Pets" in texts(it) }
        // Waits for the callback before clicking again, so the second click sees checked = true.
        settle { reported.size == 1 }
        click(activity) { "Pets" in texts(it) }
        settle { reported.size == 2 }
        // false becomes true on the first click, then true becomes false on the second.
        assertEquals(listOf(true, false), reported)
    }

    @Test fun ratingStarReportsItsPosition() {
        var change: Pair<Float, Float>? = null
        val activity = show { RatingSelector(rating = 2.5f, onRatingChanged = { old, new -> change = old to new }) }
        // Clicking the star with this tag is expected to move the rating from 2.5 to 4, reported
        // as old to new.
        click(activity) { it.config.getOrNull(SemanticsProperties.TestTag) == "imageStarTestTag4" }
        assertEquals(2.5f to 4f, change)
    }

    @Test fun expandableContentShowsItsBodyOnlyWhenOpened() {
        val activity = show { ExpandableContent(title = "Details", content = { Text("Body text") }) }
        // Checked before the click, so the final assertion shows that the body appears only after
        // opening.
        assertFalse(nodes(activity).any { "Body text" in texts(it) })
        // The icon's tag is looked up unmerged, since merging could fold it into an ancestor.
        var icon: SemanticsNode? = nodes(activity, merged = false).first { it.config.getOrNull(SemanticsProperties.TestTag) == ExpandableContent.ExpandableIconTestTag }
        // Walks up parents until one carries a click action, since the tagged icon need not be the
        // clickable node itself. If none does, icon ends null and the !! below fails.
        while (icon != null && !icon.config.contains(SemanticsActions.OnClick)) icon = icon.parent
        icon!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle { nodes(activity).any { "Body text" in texts(it) } }
        assertTrue(nodes(activity).any { "Body text" in texts(it) })
    }

    /** A simple text field hands each edit to the callback its caller passed last. */
    @Test fun simpleTextFieldHandsEachEditToTheLatestCallback() {
        val heard = mutableListOf<String>()
        // Created outside the composition but read inside it, so writing it recomposes the content
        // and passes a new callback that captures the new owner.
        var owner by mutableStateOf("first")
        val activity = show {
            var text by remember { mutableStateOf("") }
            // Captured into the callback at composition time, so each recorded entry shows which
            // composition's callback ran.
            val who = owner
            SimpleTextField(value = text, onValueChange = { text = it; heard += "$who:$it" })
        }
        // Invokes the SetText action of the first node that has one, passing the full new text,
        // then settles.
        val type = { value: String ->
            nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            settle()
        }
        type("a")
        owner = "second"
        // Lets the owner change recompose, so the field receives the callback that captures
        // "second" before the next edit.
        settle()
        type("ab")
        // A field that kept its first callback would record "first:ab" here instead of
        // "second:ab".
        assertEquals(listOf("first:a", "second:ab"), heard)
    }
}
