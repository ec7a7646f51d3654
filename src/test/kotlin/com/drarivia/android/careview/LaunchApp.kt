package com.drarivia.android.careview

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The start: launches the manifest's LAUNCHER activity under Robolectric, prints what the screen shows
 * and writes a PNG screenshot (target/screenshots/launch.png, or -Dscreenshot=FILE).
 * Run with `mvn -q test-compile exec:java`; plain `mvn test` leaves it out (its name matches no test pattern).
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test fun launch() {
        // Frames come as the clock moves, as on a device: an endless animation (a loader) then
        // takes its frames in turn instead of running frame after frame at once.
        ShadowChoreographer.setPaused(true)
        val activity = launchApp { println(it) }
        val root = activity.window.decorView
        visibleTexts(root).forEach { println("text: $it") }
        val out = File(System.getProperty("screenshot", "target/screenshots/launch.png"))
        screenshot(root, out)
        println("screenshot: ${out.absolutePath}")
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val r = JUnitCore.runClasses(LaunchApp::class.java)
            r.failures.forEach { println(it.trace) }
            // Robolectric leaves a non-daemon "SDK 35 Main Thread" behind
            System.exit(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
