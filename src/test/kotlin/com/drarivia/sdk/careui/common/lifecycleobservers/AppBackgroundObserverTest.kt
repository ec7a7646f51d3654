package com.drarivia.sdk.careui.common.lifecycleobservers

import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The app-background observer, as the application's activity callbacks add it to every screen: the first resume clears
 * the background flag and makes the screen the app's current one; a pause leaves no current screen.
 */
@RunWith(HostRunner::class)
class AppBackgroundObserverTest {

    @Test fun resumeMakesTheScreenCurrentAndClearsTheFlagAndPauseDropsIt() {
        val app = CareBaseApplication.singleton()
        val controller = Robolectric.buildActivity(SelectBuildTypeActivity::class.java).setup()
        assertFalse(CareBaseApplication.getPreferences().getBoolean("isAppInBackground", true))
        assertSame(controller.get(), app.currentActivity)

        controller.pause()
        assertNull(app.currentActivity)
    }
}
