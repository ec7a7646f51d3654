package com.drarivia.enterprisebenefits

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.features.specialist.main.SpecialistMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The specialist request's first step: opened with the employer's benefits, it lists the specialists they hold, and
 * (without the in-app request) a specialist's card opens the request page.
 */
@RunWith(HostRunner::class)
class SpecialistMainTest {
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test fun theBenefitsSpecialistsAreListedAndACardOpensItsRequest() {
        val benefits = BenefitsModulesModel(petSpecialist = true, legalSpecialist = true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SpecialistMainActivity::class.java)
            .putExtra(BenefitsModulesModel::class.java.simpleName, benefits)
        val activity = Robolectric.buildActivity(SpecialistMainActivity::class.java, intent).setup().get()
        idle()
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Specialist support", "Pet care", "Legal help")))
        assertFalse(texts.contains("Wellness"))

        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val petCard = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Pet care" } && n.config.contains(SemanticsActions.OnClick)
        }
        petCard.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ComposableWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.com/specialist-request", page.getStringExtra(ComposableWebViewActivity.URL))
    }
}
