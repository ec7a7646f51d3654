/*
 * Builds the identity-request confirmation screen from an intent with a bundle under "BundleData",
 * and idles the main looper so its Compose content is composed. It then reads the merged semantics
 * tree to check the shown texts. Clicking the return action through its semantics must finish the
 * activity with RESULT_OK and a request-confirmed flag in the result.
 */
package com.drarivia.safety

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.backgroundcheck.BGCIDmeRequestConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** After a seeker's request with identity verification: what comes next, naming the caregiver, and the way back confirmed. */
@RunWith(HostRunner::class)
class IdentityRequestConfirmationTest {
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test fun theConfirmationNamesTheCaregiverAndHandsBackTheRequest() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BGCIDmeRequestConfirmationActivity::class.java)
            .putExtra("BundleData", Bundle().apply { putString("provider_name", "Dana"); putString("IdmeUrl", "") })
        val screen = Robolectric.buildActivity(BGCIDmeRequestConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Searches depth-first from the given view for the first ViewRootForTest, which is the
        // Compose host, and gives null when the subtree has none, so the !! below fails the test
        // if there is no Compose content.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Layout is forced before semantics are read, and mergingEnabled = true merges a button's
        // label into the clickable node, so the text lookup below finds the node that carries
        // OnClick.
        val nodes = root(screen.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Joins all Text entries of a node and gives an empty string for nodes without text, so
        // the comparisons never meet null.
        fun text(n: androidx.compose.ui.semantics.SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        assertTrue(nodes.any { text(it) == "What to expect next" })
        assertTrue(nodes.any { text(it).startsWith("We have sent your request to Dana.") })
        // Invokes the click action directly instead of dispatching touches; first throws if no
        // node has exactly this text.
        nodes.first { text(it) == "Return to profile" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("BGC_REQUEST_CONFIRMED", false))
    }
}
