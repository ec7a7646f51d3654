package com.drarivia.patternlib.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.Theme
import com.drarivia.patternlib.compose.ui.components.buttons.ButtonColors
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonFilled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The Compose theme and a pattern-library button rendered in it. */
@RunWith(HostRunner::class)
class CareThemeButtonsTest {
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private val colors = ButtonColors(
        background = BrandPrimary.Red.C500.color,
        pressed = BrandPrimary.Red.C800.color,
        contentColor = Neutral.Grey.CWhite.color
    )

    @Test fun textWinsOverContentAndClickReachesCaller() {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CareTheme {
                LargeButtonFilled(text = "Accept", buttonContent = { Text("ignored") }, buttonColors = colors, onClick = { clicks++ })
            }
        }
        val nodes = nodes(activity)
        assertTrue(texts(nodes).contains("Accept"))
        assertFalse(texts(nodes).contains("ignored"))
        val button = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == LargeButtonFilled.TestTag }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test fun disabledButtonIsMarkedDisabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CareTheme {
                LargeButtonFilled(text = "Accept", enabled = false, buttonColors = colors, onClick = {})
            }
        }
        val button = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == LargeButtonFilled.TestTag }
        assertTrue(button.config.contains(SemanticsProperties.Disabled))
    }

    @Test fun freshThemeHasItsOwnBackdrop() {
        var plain = Color.Unspecified
        var fresh = Color.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CareTheme { plain = CareTheme.colors.background }
            CareTheme(theme = Theme.Theme2Fresh) { fresh = CareTheme.colors.background }
        }
        nodes(activity)
        assertEquals(Color.White, plain)
        assertNotEquals(plain, fresh)
    }
}
