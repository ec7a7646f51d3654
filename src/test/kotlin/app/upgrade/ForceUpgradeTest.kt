package app.upgrade

import android.os.Looper
import android.view.View
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.forceupgrade.ForceUpgradeManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.launchApp
import com.drarivia.android.careview.startBackend
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import embedded.R
import com.drarivia.patternlib.PopoverView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The force-upgrade check: once the app's start has brought the flag client up, a screen that resumes (the sign-up
 * screen the visitor welcome opens) reads the force-upgrade flag's config; when the config (set by a flag
 * override) asks a newer version than the installed one, the screen shows the update alert, which can't be dismissed.
 */
@RunWith(HostRunner::class)
class ForceUpgradeTest {
    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /** The override is dropped and the flow goes back to no action, so later screens in this process ask nothing. */
    @After fun tearDown() {
        FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_APP_FORCE_UPGRADE.key)?.apply {
            value = FeatureFlag2.MOBILE_APP_FORCE_UPGRADE.value
            isOverridden = false
            FeatureFlagManager.flagOverrides.remove(flagKey)
        }
        ForceUpgradeManager.config = null
        ForceUpgradeManager.upgradeActions.value = UpgradeAction.NONE
    }

    @Test fun aConfigAskingANewerVersionShowsTheUpdateAlert() {
        val server = startBackend()
        try {
            ShadowChoreographer.setPaused(true) // the start's loaders take their frames as the clock moves
            val welcome = launchApp()
            idle { ForceUpgradeManager.enabled.get() }
            val flag = FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_APP_FORCE_UPGRADE.key)!!
            val config = "{\"androidProvider\":\"999999999\",\"androidSeeker\":\"999999999\"}"
            flag.value = config
            flag.isOverridden = true
            FeatureFlagManager.flagOverrides[flag.flagKey] = config
            ForceUpgradeManager.config = null // read once per flag-client start; the override comes after it

            // The visitor goes on from the welcome to the sign-up screen, which resumes.
            welcome.findViewById<View>(R.id.button_get_started).performClick()
            idle { shadowOf(welcome).peekNextStartedActivity() != null }
            val screen = Robolectric.buildActivity(WebEmbeddedActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
            idle { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
            val alert = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
            idle { alert.view != null }
            assertEquals(UpgradeAction.VALUE_FORCE_UPGRADE, ForceUpgradeManager.upgradeActions.value)
            assertTrue(visibleTexts(alert.view!!).containsAll(listOf("A new version of the app is available. Please update to keep using it.", "Update now")))
            assertEquals(false, alert.isCancelable)
        } finally {
            server.stop()
        }
    }
}
