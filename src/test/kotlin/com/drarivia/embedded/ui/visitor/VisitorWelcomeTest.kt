package com.drarivia.embedded.ui.visitor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.embedded.ui.OnboardingStep
import app.base.BaseActivity
import app.featureflag.FeatureFlagScopes
import app.featureflag.ServerTypeStore
import app.featureflags.ClientStatus
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.launchApp
import com.drarivia.android.careview.general.CareReferrerReceiver
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity
import com.drarivia.common.ui.oauth.OAuthActivity
import com.drarivia.common.ui.oauth.OauthResponse
import android.net.Uri
import app.resources.CareBaseApplication
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import embedded.R
import oauth.OauthConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What a visitor does from the welcome: "Get started" and "Log in" (the embedded web screen, or the native OAuth
 * screen when the native-login flag is "test"), with the app pointed at the backend stand-in. Opened after the
 * caregiver app's download, the welcome's popover sends to that app's store page.
 */
@RunWith(HostRunner::class)
class VisitorWelcomeTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        ShadowChoreographer.setPaused(true)
        server = BackendServer.start(0)
        context.getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit()
            .putString(ServerTypeStore.KEY, "local").putString("localURL", server.baseUrl().removeSuffix("/"))
            .putString("localAPI", "key").commit()
    }

    @After fun tearDown() = server.stop()

    private lateinit var welcome: Activity

    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // the clock moves on, so that a paused frame that holds back the queue (a layout after a result) runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return done()
    }

    /**
     * "Log in" waits for the mobile-apps flag, which the flag client reports once the welcome has started a visitor
     * session (the app's visitor-id call, answered by the stand-in, registers the flag user). The flag library's stand-in
     * answers every flag's default, so the app's own debug override (LDManagerCache) turns the flag on.
     */
    private fun logIn(overrides: String = ""): Intent {
        // the override is read in a debuggable build only
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
            .apply { flags = flags or ApplicationInfo.FLAG_DEBUGGABLE }
        context.getSharedPreferences("com.drarivia.android.careview", 0).edit()
            .putString("LDManagerCache", "{\"mobile-apps-ld-on\":true$overrides}").commit()
        // the flag client registers once per process; Robolectric keeps one process for all tests
        FeatureFlagScopes.userStateFlow.value = ClientStatus.closed
        welcome = launchApp()
        welcome.findViewById<View>(R.id.button_login).performClick()
        // The welcome started a visitor session when it opened, before the override could reach "Log in"'s wait (the
        // flag library's stand-in answers the default, the override comes with the registration): a new visitor
        // session registers again.
        FeatureFlagScopes.userStateFlow.value = ClientStatus.closed
        BaseActivity.clearVisitorSession()
        var next: Intent? = null
        idleUntil { next = next ?: shadowOf(welcome).nextStartedActivity; next != null }
        assertTrue("nothing started", next != null)
        return next!!
    }

    private fun tap(activity: Activity, id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        var next: Intent? = null
        assertTrue("nothing started", idleUntil { next = next ?: shadowOf(activity).nextStartedActivity; next != null })
        return next!!
    }

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    private fun open(intent: Intent): Pair<WebEmbeddedActivity, WebView> {
        val screen = Robolectric.buildActivity(WebEmbeddedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return screen to webView(screen.window.decorView)!!
    }

    @Test fun getStartedOpensTheSignUpPage() {
        val next = tap(launchApp(), R.id.button_get_started)
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        assertEquals(OnboardingStep.SIGN_UP, next.getSerializableExtra("state"))
        val (_, web) = open(next)
        assertTrue(fetch(web.url!!).second.contains("What kind of care?"))
    }

    /**
     * The renderer's part: the page at the address the app asked for (https on the backend stand-in's host and port;
     * the stand-in serves it over plain http), sent with the cookies the WebView holds; a form is posted when [form]
     * is given. The answer's cookies go to the WebView's cookie store. Gives the redirect target (or null) and the page.
     */
    private fun fetch(url: String, form: String? = null): Pair<String?, String> {
        assertTrue(url, url.startsWith("https://" + URL(server.baseUrl()).authority + "/"))
        val connection = URL("http" + url.removePrefix("https")).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
        if (form != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        connection.headerFields.filterKeys { "Set-Cookie".equals(it, true) }.values.flatten()
            .forEach { CookieManager.getInstance().setCookie(url, it) }
        val page = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return connection.getHeaderField("Location") to page
    }

    private fun enroll(email: String) {
        val connection = URL(server.apiBaseUrl() + "enroll/lite/minimal").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"email\":\"$email\",\"password\":\"secret12\"}".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /**
     * Log in on the server's log-in page: its answer sets the csc cookie and sends the page on, so the web state
     * moves to the logged-in page; once the session cookie is gone, a page finishing logs out to the welcome.
     */
    @Test fun logInMovesToTheLoggedInPageAndOutWhenTheSessionGoes() {
        enroll("ann@example.com")
        val next = logIn()
        assertEquals(OnboardingStep.LOG_IN, next.getSerializableExtra("state"))
        val (loginScreen, web) = open(next)
        val client = shadowOf(web).webViewClient
        val (target, page) = fetch(web.url!!)
        assertTrue(page, page.contains("<h1>Log in</h1>") && target == null)
        client.onPageFinished(web, web.url!!)
        val (redirect, _) = fetch(web.url!!, "email=ann%40example.com&password=secret12")
        client.onPageStarted(web, web.url!!.substringBefore("/visitor/") + redirect, null)
        var loggedIn: Intent? = null
        assertTrue(idleUntil { loggedIn = loggedIn ?: shadowOf(loginScreen).nextStartedActivity; loggedIn != null })
        assertEquals(OnboardingStep.AUTHENTICATED, loggedIn!!.getSerializableExtra("state"))

        val (memberScreen, memberWeb) = open(loggedIn!!)
        assertTrue(memberWeb.url, memberWeb.url!!.endsWith("/ppr.do?justLoggedIn=true"))
        assertTrue(fetch(memberWeb.url!!).second.contains("Signed in as ann@example.com"))
        val memberClient = shadowOf(memberWeb).webViewClient
        memberClient.onPageFinished(memberWeb, memberWeb.url!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(null, shadowOf(memberScreen).nextStartedActivity)
        CookieManager.getInstance().removeAllCookies(null)
        memberClient.onPageFinished(memberWeb, memberWeb.url!!)
        var out: Intent? = null
        assertTrue(idleUntil { out = out ?: shadowOf(memberScreen).nextStartedActivity; out != null })
        assertEquals(SeekerVisitorHomeActivity::class.java.name, out!!.component!!.className)
    }

    /** With the native-login flag set to "test" by the app's flag override, "Log in" opens the OAuth screen. */
    @Test fun nativeLoginFlagOpensTheOAuthScreen() {
        val next = logIn(",\"skr-enable-native-login\":\"test\"")
        assertEquals(OAuthActivity::class.java.name, next.component!!.className)
        val config = next.getSerializableExtra("oauth_config") as OauthConfig
        assertTrue(config.discoveryUri, config.discoveryUri.contains("/.well-known/openid-configuration?appUserAgent="))
        assertTrue(config.authEndpoint.endsWith("/oauth2/auth") && config.tokenEndpoint.endsWith("/oauth2/token"))
        assertEquals("com.example.android.seeker:/oauth2redirect", config.redirectUri)
        assertTrue(config.additionalParams["appUserAgent"]!!.isNotEmpty())

        // The sign-in service's part: its token (one the backend stand-in knows as a session) comes back in the
        // OAuth screen's result; the app exchanges it (auth/visitor/access) and goes on to the member's pages.
        enroll("oli@example.com")
        val token = server.state().openSession(server.state().findMember("oli@example.com")).token
        val serviceConfig = AuthorizationServiceConfiguration(Uri.parse(config.authEndpoint), Uri.parse(config.tokenEndpoint))
        val authorization = AuthorizationResponse.Builder(AuthorizationRequest.Builder(serviceConfig, config.clientId,
            ResponseTypeValues.CODE, Uri.parse(config.redirectUri)).build()).setAuthorizationCode("code").build()
        val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest()).setTokenType("Bearer")
            .setAccessToken(token).setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        val state = AuthState(authorization, tokens, null).jsonSerializeString()
        shadowOf(welcome).receiveResult(next, Activity.RESULT_OK,
            Intent().putExtra("oauth_response", OauthResponse(true, null, null, false, state)))
        var home: Intent? = null
        assertTrue(idleUntil { home = home ?: shadowOf(welcome).nextStartedActivity; home != null })
        assertEquals(WebEmbeddedActivity::class.java.name, home!!.component!!.className)
        assertEquals(OnboardingStep.AUTHENTICATED, home!!.getSerializableExtra("state"))
        assertEquals(server.state().findMember("oli@example.com").identifier,
            CareBaseApplication.getPreferences().getString("MemberID", ""))
    }

    /** The Play store's install referrer goes to the screen in front, which hands the link to the dispatcher. */
    @Test fun installReferrerOpensTheLinkThroughTheDispatcher() {
        val welcome = launchApp()
        CareReferrerReceiver().onReceive(context, Intent("com.android.vending.INSTALL_REFERRER")
            .putExtra("referrer", "https://site.example/vis/offer"))
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(DeepLinkDispatcherActivity::class.java.name, next.component!!.className)
        assertEquals("https://site.example/vis/offer", next.dataString)
        assertTrue(next.getBooleanExtra("RetryingDeepLinkAfterLogin", false))
    }

    /** The navigation bar's icons are dark on a light bar and light on a dark one, as the welcome's theme says. */
    @Test fun theNavigationBarIconsFollowTheThemesBar() {
        val home = launchApp()
        val lightBar = home.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowLightNavigationBar)).getBoolean(0, false)
        assertEquals(lightBar, home.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR != 0)
    }

    @Test fun afterTheCaregiverAppsDownloadThePopoverOpensItsStorePage() {
        val intent = Intent(context, SeekerVisitorHomeActivity::class.java).putExtra("providerAppDownload", true)
        val home = Robolectric.buildActivity(SeekerVisitorHomeActivity::class.java, intent).setup().get()
        // the popover's content is set on its dialog (GuidelinesBaseFragment.setupDialog)
        fun dialog() = (home.supportFragmentManager.findFragmentByTag("popover_switch") as DialogFragment?)?.dialog
        assertTrue(idleUntil { dialog()?.findViewById<View>(R.id.text_title) != null })
        val popover = dialog()!!.window!!.decorView
        assertEquals("This account belongs to the caregiver app", popover.findViewById<TextView>(R.id.text_title).text.toString())
        popover.findViewById<View>(R.id.button_open).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.drarivia.android.careview.providerapp", store.dataString)
    }
}
