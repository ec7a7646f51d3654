package com.drarivia.android.careview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.featureflag.ServerTypeStore
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the manifest's LAUNCHER activity and follows the screens it starts, as the system would; hands back the
 * last one. Each step is told to [log].
 */
fun launchApp(log: (String) -> Unit = {}): Activity {
    val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
    val info = ctx.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
        ?: error("the manifest declares no launcher activity")
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(info.name) as Class<Activity>
    var activity: Activity = Robolectric.buildActivity(cls, intent.setClassName(ctx, info.name)).setup().get()
    settle(activity, log)
    log("== launched ${info.name}")
    while (true) {
        val next = shadowOf(activity).nextStartedActivity ?: break
        @Suppress("UNCHECKED_CAST")
        val nextCls = Class.forName(next.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(nextCls, next).setup().get()
        settle(activity, log)
        log("== started ${nextCls.name}")
    }
    return activity
}

/**
 * Lets the screen draw its frames, then does a renderer's part for each WebView it shows: a
 * WebView loads nothing under Robolectric, so the page the app asked for is reported finished
 * to the app's own WebViewClient, as a browser would once the page is there.
 */
private fun settle(activity: Activity, log: (String) -> Unit) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofMillis(100))
    for (webView in webViews(activity.window.decorView)) {
        val url = shadowOf(webView).lastLoadedUrl ?: continue
        shadowOf(webView).webViewClient?.onPageFinished(webView, url)
        log("== page finished: $url")
    }
    looper.idleFor(Duration.ofMillis(100))
}

private fun webViews(v: View): List<WebView> = when (v) {
    is WebView -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
    else -> emptyList()
}

/** What a person sees on a screen: the texts of visible views and of Compose nodes, in order. */
fun visibleTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewRootForTest) {
            v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The merged Compose nodes under the view, once the main looper is idle. */
fun composeNodes(root: View): List<androidx.compose.ui.semantics.SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idle()
    fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
}

/** Draws the view into a PNG file. */
fun screenshot(view: View, file: File): Bitmap {
    val bmp = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bmp))
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return bmp
}

/** Starts the backend stand-in and points the app at it by its own custom-URL server setting. */
fun startBackend(): BackendServer {
    val server = BackendServer.start(0)
    useLocalServer(server.baseUrl().removeSuffix("/"))
    return server
}

/**
 * Starts the backend stand-in on 8080, the only local address the app's Retrofit clients reach, waiting while an
 * earlier test's server still holds the port, and points the app's custom-URL setting at it.
 */
fun startBackendOn8080(): BackendServer {
    var server: BackendServer? = null
    repeat(50) {
        if (server == null) {
            try { server = BackendServer.start(8080) } catch (busy: java.io.UncheckedIOException) { Thread.sleep(200) }
        }
    }
    val started = server ?: BackendServer.start(8080)
    useLocalServer("http://localhost:8080")
    return started
}

private fun useLocalServer(url: String) {
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit()
        .putString(ServerTypeStore.KEY, "local").putString("localURL", url)
        .putString("localAPI", "key").commit()
}

/** Runs the main looper until [done], as the app's callbacks are answered there. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("no answer in time", done())
}

/** The member's home that the intent opens, its tab shown. */
fun openHome(intent: Intent): com.drarivia.android.careview.ui.home.BottomBarHomeActivity {
    org.junit.Assert.assertEquals(com.drarivia.android.careview.ui.home.BottomBarHomeActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(com.drarivia.android.careview.ui.home.BottomBarHomeActivity::class.java, intent).setup().get()
}

/** The label of the tab that the home's bar shows selected. */
fun shownTab(home: com.drarivia.android.careview.ui.home.BottomBarHomeActivity): String {
    val bar = home.navigationBar!!
    return bar.findViewWithTag<View>(bar.selectedIndex).findViewById<TextView>(R.id.label).text.toString()
}

/** The cards of the dashboard that the home shows, once [cards] of them are laid out. */
fun dashboardCards(home: com.drarivia.android.careview.ui.home.BottomBarHomeActivity, cards: Int): androidx.recyclerview.widget.RecyclerView {
    val list = home.shownFragment!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.item_listv)
    idleUntil { (list.adapter?.itemCount ?: 0) == cards }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return list
}
