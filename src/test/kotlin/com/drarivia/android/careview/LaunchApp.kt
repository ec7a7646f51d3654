package com.drarivia.android.careview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: launches the manifest's LAUNCHER activity under Robolectric, prints what the screen shows
 * and writes a PNG screenshot (target/screenshots/launch.png, or -Dscreenshot=FILE).
 * Run with `mvn -q test-compile exec:java`; plain `mvn test` leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test fun launch() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val info = ctx.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
            ?: error("the manifest declares no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(cls, intent.setClassName(ctx, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== launched ${info.name}")
        // follow the screens the launcher starts, as the system would
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            val nextCls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(nextCls, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("== started ${nextCls.name}")
        }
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
