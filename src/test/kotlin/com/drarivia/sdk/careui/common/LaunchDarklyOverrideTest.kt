/*
 * Drives the three flag screens with Robolectric: each screen is built by hand from the intent the
 * previous one started for a result, and results are handed back by hand. The rows helper lays out
 * a list so its rows can be searched by the key or value text that the text extension reads. Both
 * tests first refresh the flags and wait for SEEKER_SMS_OPT_IN to load, then go from the mode
 * screen to the list to the flag screen in that order.
 */
package com.drarivia.sdk.careui.common

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.sdk.flags.FlagRegistry
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The feature-flag screens: the mode screen opens the production list (the app runs against the release servers),
 * a flag of the list opens its values, and the value picked there is what FeatureFlagManager answers afterwards;
 * the list, reloaded, shows it.
 */
@RunWith(HostRunner::class)
class LaunchDarklyOverrideTest {
    /**
     * The flag client outlives a single test, so resetting it keeps a value picked here from
     * changing the next test's starting false.
     */
    @After fun tearDown() = FlagRegistry.client().reset()

    private fun rows(list: RecyclerView): List<android.view.View> {
        // A RecyclerView built off-screen binds no rows until it is measured and laid out; the
        // fixed 1080×1920 box gives it room to bind them.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Only the children laid out inside that box are returned, not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun android.view.View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun aValuePickedOnAFlagsScreenIsWhatTheFlagAnswers() {
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        val flag = FeatureFlag2.SEEKER_SMS_OPT_IN
        // The refresh completes asynchronously, so the wait ensures the false read below comes
        // from the loaded flag.
        idleUntil { FeatureFlagManager.findFlag(flag.key) != null }
        assertFalse(FeatureFlagManager.isFeatureEnabled(flag))

        val mode = Robolectric.buildActivity(LaunchDarklyModeActivity::class.java).setup().get()
        mode.findViewById<TextView>(R.id.production).performClick()
        // Robolectric records the start instead of launching it, so the recorded intent is what
        // builds the list screen.
        val listIntent = shadowOf(mode).nextStartedActivityForResult
        assertEquals(1000, listIntent.requestCode)
        assertTrue(listIntent.intent.getBooleanExtra("production", false))
        val list = Robolectric.buildActivity(LaunchDarklyActivity::class.java, listIntent.intent).setup().get()
        val row = rows(list.findViewById(R.id.ldList)).first { it.text(R.id.ldFlagKey) == flag.key }
        assertEquals("false", row.text(R.id.ldFlagValue))

        row.performClick()
        val flagIntent = shadowOf(list).nextStartedActivityForResult
        assertEquals(2000, flagIntent.requestCode)
        val flagScreen = Robolectric.buildActivity(LaunchDarklyFlagActivity::class.java, flagIntent.intent).setup().get()
        assertEquals(flag.key, flagScreen.title)
        // Picking the "true" row is expected to store the value and finish the screen before any
        // result reaches the list.
        rows(flagScreen.findViewById(R.id.ldList)).first { it.text(R.id.ldFlagValue) == "true" }.performClick()

        assertTrue(flagScreen.isFinishing)
        assertTrue(FeatureFlagManager.isFeatureEnabled(flag))
        // The separately built list gets no result on its own, so it is delivered here; the list
        // then shows the new value.
        shadowOf(list).receiveResult(flagIntent.intent, shadowOf(flagScreen).resultCode, shadowOf(flagScreen).resultIntent)
        assertEquals("true", rows(list.findViewById(R.id.ldList)).first { it.text(R.id.ldFlagKey) == flag.key }.text(R.id.ldFlagValue))
    }

    /** A flag's values screen, recreated as on a rotation, still shows that flag and its values. */
    @Test fun aFlagsScreenKeepsItsFlagWhenRecreated() {
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        val flag = FeatureFlag2.SEEKER_SMS_OPT_IN
        idleUntil { FeatureFlagManager.findFlag(flag.key) != null }
        val mode = Robolectric.buildActivity(LaunchDarklyModeActivity::class.java).setup().get()
        mode.findViewById<TextView>(R.id.production).performClick()
        val list = Robolectric.buildActivity(LaunchDarklyActivity::class.java, shadowOf(mode).nextStartedActivityForResult.intent).setup().get()
        rows(list.findViewById(R.id.ldList)).first { it.text(R.id.ldFlagKey) == flag.key }.performClick()
        // recreate() destroys and rebuilds the screen as on rotation, so the flag key must come
        // back from its intent or saved state.
        val flagScreen = Robolectric.buildActivity(LaunchDarklyFlagActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
            .setup().recreate().get()
        assertEquals(flag.key, flagScreen.title)
        assertTrue(rows(flagScreen.findViewById(R.id.ldList)).any { it.text(R.id.ldFlagValue) == "true" })
    }
}
