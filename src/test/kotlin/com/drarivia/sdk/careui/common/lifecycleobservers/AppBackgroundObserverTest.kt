package com.drarivia.sdk.careui.common.lifecycleobservers

import androidx.test.platform.app.InstrumentationRegistry
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.launchApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app-background observer, as the application's activity callbacks add it to every screen: the first resume clears
 * the background flag and makes the screen the app's current one (the visitor welcome the app starts on); a pause
 * leaves no current screen.
 */
@RunWith(HostRunner::class)
class AppBackgroundObserverTest {

    @Test fun resumeMakesTheScreenCurrentAndClearsTheFlagAndPauseDropsIt() {
        val app = CareBaseApplication.singleton()
        ShadowChoreographer.setPaused(true) // the start's loaders take their frames as the clock moves
        val welcome = launchApp()
        assertFalse(CareBaseApplication.getPreferences().getBoolean("isAppInBackground", true))
        assertSame(welcome, app.currentActivity)

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(welcome) // as the system pauses it
        assertNull(app.currentActivity)
    }
}
