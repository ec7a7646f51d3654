package app.deeplink2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.embedded.ui.OnboardingStep
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A web link opened in the app: the dispatcher hands it to the embedded web screen's start state (DeepLinkHandler),
 * which, once the first page is there, passes it on (the app's scheme made https) to the visitor welcome, which goes on
 * to its log-in; a tracking link ("?link=") whose redirect can't be read falls back to the link it carries.
 */
@RunWith(HostRunner::class)
class DeepLinkTest {
    // frames come as the clock moves: the screens' loaders don't run frame after frame at once
    @Before fun setUp() = ShadowChoreographer.setPaused(true)

    // the step is an enum constant: its link stays for the tests after this one
    @After fun tearDown() = OnboardingStep.BOOTSTRAP.setDeepLink(null)

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    /** Opens [link] as the system would and gives what the embedded web screen starts once its page has finished. */
    private fun open(link: String): Intent {
        val dispatcher = Robolectric.buildActivity(DeepLinkDispatcherActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val web = shadowOf(dispatcher).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, web.component!!.className)
        assertEquals(OnboardingStep.BOOTSTRAP, web.getSerializableExtra("state"))
        val screen = Robolectric.buildActivity(WebEmbeddedActivity::class.java, web).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // a renderer's part: the page the app asked for is there (no session cookie: a visitor)
        val view = webView(screen.window.decorView)!!
        shadowOf(view).webViewClient!!.onPageFinished(view, shadowOf(view).lastLoadedUrl)
        var next: Intent? = null
        idleUntil { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(SeekerVisitorHomeActivity::class.java.name, next!!.component!!.className)
        // The welcome, given a link, goes on to its log-in at once and lets go of the link; the log-in opens once the flag
        // service turns the mobile-apps flag on, which is off until it answers (FeatureFlag2.kt:44, FeatureFlagManager.kt:392).
        val welcome = Robolectric.buildActivity(SeekerVisitorHomeActivity::class.java, next).setup().get()
        assertNull(welcome.deepLinkUri)
        assertTrue(visibleTexts(welcome.window.decorView).contains("Log in"))
        return next!!
    }

    @Test fun aWebLinkReachesTheVisitorWelcome() {
        val home = open("exampleapp://site.example/vis/offer")
        assertEquals(Uri.parse("https://site.example/vis/offer"), home.getParcelableExtra<Uri>("deepLinkUri"))
    }

    @Test fun aTrackingLinkThatCantBeResolvedFallsBackToItsTarget() {
        val home = open("https://site.example/t?link=https://site.example/vis/join")
        assertEquals(Uri.parse("https://site.example/vis/join"), home.getParcelableExtra<Uri>("deepLinkUri"))
    }
}
