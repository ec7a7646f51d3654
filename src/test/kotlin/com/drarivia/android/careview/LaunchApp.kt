package com.drarivia.android.careview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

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
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val info = ctx.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
            ?: error("the manifest declares no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(cls, intent.setClassName(ctx, info.name)).setup().get()
        settle(activity)
        println("== launched ${info.name}")
        // follow the screens the launcher starts, as the system would
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            val nextCls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(nextCls, next).setup().get()
            settle(activity)
            println("== started ${nextCls.name}")
        }
        val root = activity.window.decorView
        visibleTexts(root).forEach { println("text: $it") }
        val out = File(System.getProperty("screenshot", "target/screenshots/launch.png"))
        screenshot(root, out)
        println("screenshot: ${out.absolutePath}")
    }

    /**
     * Lets the screen draw its frames, then does a renderer's part for each WebView it shows: a
     * WebView loads nothing under Robolectric, so the page the app asked for is reported finished
     * to the app's own WebViewClient, as a browser would once the page is there.
     */
    private fun settle(activity: Activity) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(100))
        for (webView in webViews(activity.window.decorView)) {
            val url = shadowOf(webView).lastLoadedUrl ?: continue
            shadowOf(webView).webViewClient?.onPageFinished(webView, url)
            println("== page finished: $url")
        }
        looper.idleFor(Duration.ofMillis(100))
    }

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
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
