package com.drarivia.visitor.ui.login

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import app.member.SessionState
import app.remoteconfig.PermissionState
import app.remoteconfig.RemoteConfigManager
import app.resources.CareBaseApplication
import com.drarivia.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.openHome
import com.drarivia.android.careview.shownTab
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.patternlib.PopoverView
import com.drarivia.visitor.ui.common.RoadblockScreen
import android.widget.TextView
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The native log-in screen and its forgot-password screen, against the backend stand-in. */
@RunWith(HostRunner::class)
class LoginTest {
    /**
     * A new backend is started for each test in setUp and stopped in tearDown.
     */
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        // the loading indicator's animation asks for frames without end: frames come only as the clock is moved on
        ShadowChoreographer.setPaused(true)
        // The backend starts before the preferences below are written, because they need its base
        // URL.
        server = BackendServer.start(0)
        // commit() writes synchronously, so the preferences are stored before any activity in the
        // test reads them.
        context.getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit()
            .putString(ServerTypeStore.KEY, "local").putString("localURL", server.baseUrl().removeSuffix("/"))
            .putString("localAPI", "key").commit()
    }

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).clearSession()
        // The session is cleared before the server stops, so the next test in the process starts
        // as a visitor.
        server.stop()
    }

    /**
     * Each loop advances the main looper by one 16 ms frame and then sleeps 5 ms of real time, so
     * responses on background threads can arrive. The loop stops when the condition holds or after
     * about 10 s of wall-clock time. The final done() is returned, so the caller decides whether a
     * timeout fails the test.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return done()
    }

    private fun enroll(email: String) {
        val connection = URL(server.apiBaseUrl() + "enroll/lite/minimal").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The password is the one every log-in in this file types, so an enrolled member can sign
        // in with it.
        connection.outputStream.use { it.write("{\"email\":\"$email\",\"password\":\"secret12\"}".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /** A caregiver enrolled at the server, Cora Lee, her enrollment done and her account active (a SITTER or a PROVIDER). */
    private fun enrollCaregiver(email: String, memberType: String) {
        enroll(email)
        // The member is changed directly in the server's state, after enrollment, so the next
        // log-in answer carries these values.
        server.state().findMember(email).apply {
            this.memberType = memberType
            overallStatus = "ACTIVE"
            isEnrolling = false
            profile.addProperty("firstName", "Cora")
            profile.addProperty("lastName", "Lee")
        }
    }

    /** The remote config's value of [key] for the block, as the app's defaults hold it otherwise. */
    private fun <T> withConfig(key: String, value: String, block: () -> T): T {
        val config = RemoteConfigManager.getInstance().remoteConfig
        @Suppress("UNCHECKED_CAST")
        val values = config.javaClass.getDeclaredField("defaults").apply { isAccessible = true }.get(config) as MutableMap<String, String>
        val before = values.put(key, value)
        try {
            return block()
        } finally {
            values[key] = before!!
        }
    }

    private fun nextScreen(activity: FragmentActivity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the elvis keeps the first one
        // found and later polls do not overwrite it with null. The test fails if nothing starts
        // within the wait.
        assertTrue(idleUntil { next = next ?: shadowOf(activity).nextStartedActivity; next != null })
        return next!!
    }

    private fun logIn(email: String, password: String): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.email).setText(email)
        screen.findViewById<EditText>(R.id.passwd).setText(password)
        val signIn = screen.findViewById<View>(R.id.sign_in)
        // The sign-in button is enabled only once both fields have text, and the message names
        // that rule if the assertion fails.
        assertTrue("the sign-in button follows the fields", signIn.isEnabled)
        signIn.performClick()
        return screen
    }

    /**
     * Returns null while no dialog is shown, so callers can poll for it.
     */
    private fun alert(activity: FragmentActivity): PopoverView? =
        activity.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView?

    /** A caregiver with a LITE account logs in: the session is stored and the member's home opens. */
    @Test fun logInOpensTheMembersHome() {
        enroll("kim@example.com")
        val next = nextScreen(logIn("kim@example.com", "secret12"))
        assertEquals(BottomBarHomeActivity::class.java.name, next.component!!.className)
        assertEquals("Home", next.getStringExtra("Tag"))
        val member = server.state().findMember("kim@example.com")
        // Both the member's identifier and the typed e-mail must be stored in the app's
        // preferences after the log-in.
        assertEquals(member.identifier, CareBaseApplication.getPreferences().getString("MemberID", ""))
        assertEquals("kim@example.com", CareBaseApplication.getPreferences().getString("session.lastLoginName", ""))
    }

    /** A caregiver whom the app lets log in reaches her home, with its bar; her account tab shows her name. */
    @Test fun aCaregiverLogsInToHerHomeWhoseAccountTabShowsHerName() {
        enrollCaregiver("cora@example.com", "PROVIDER")
        val home = openHome(nextScreen(logIn("cora@example.com", "secret12")))
        assertEquals(home.getString(R.string.navigation_item_home), shownTab(home))
        // The bar's items are found by tag. The next assertion expects tag 4 to be the account
        // tab, and one frame of idling lets the switch take effect before the check.
        home.navigationBar!!.findViewWithTag<View>(4).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        assertEquals(home.getString(R.string.navigation_item_account), shownTab(home))
        val texts = visibleTexts(home.shownFragment!!.requireView())
        assertTrue(texts.toString(), "Cora Lee" in texts)
    }

    /**
     * A sitter whose log-in is SOFT_ALLOWED meets the roadblock first; "Continue with this app" goes on to her home,
     * whose bar has her Availability for Jobs.
     */
    @Test fun aSoftAllowedSitterContinuesFromTheRoadblockToHerHomeWithAvailability() = withConfig("provider_canLogin", "SOFT_ALLOWED") {
        enrollCaregiver("cora@example.com", "SITTER")
        val screen = logIn("cora@example.com", "secret12")
        val next = nextScreen(screen)
        assertEquals(RoadblockScreen::class.java.name, next.component!!.className)
        val roadblock = Robolectric.buildActivity(RoadblockScreen::class.java, next).setup().get()
        val exit = roadblock.findViewById<TextView>(R.id.exit_link)
        assertEquals("Continue with this app", exit.text.toString())
        // The exit link closes the roadblock with a result. Robolectric does not pass that result
        // to the separately built log-in screen, so the next line hands it over before waiting for
        // the home.
        exit.performClick()
        assertTrue(roadblock.isFinishing)
        shadowOf(screen).receiveResult(next, shadowOf(roadblock).resultCode, shadowOf(roadblock).resultIntent)

        val home = openHome(nextScreen(screen))
        // The item with tag 3 must be labelled Availability for a sitter.
        assertEquals("Availability", home.navigationBar!!.findViewWithTag<View>(3).findViewById<TextView>(R.id.label).text.toString())
    }

    /** A log-in key whose remote value is empty gates nothing: the caregiver reaches her home. */
    @Test fun anEmptyLogInValueStillOpensTheHome() = withConfig("provider_canLogin", "") {
        enrollCaregiver("cora@example.com", "PROVIDER")
        val next = nextScreen(logIn("cora@example.com", "secret12"))
        assertEquals(BottomBarHomeActivity::class.java.name, next.component!!.className)
    }

    @Test fun aWrongPasswordShowsTheServersMessage() {
        enroll("lee@example.com")
        val screen = logIn("lee@example.com", "wrong-one")
        assertTrue(idleUntil { alert(screen) != null })
        assertEquals("Login Failed", alert(screen)!!.title)
        assertEquals("The email or password is incorrect.", alert(screen)!!.description)
        // null means the failed log-in opened no screen.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /** "Forgot password" hands the typed e-mail on; the reset is sent and the e-mail comes back. */
    @Test fun forgotPasswordSendsTheReset() {
        enroll("max@example.com")
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.email).setText("max@example.com")
        val now = SystemClock.uptimeMillis()
        // The forgot-password view is driven with a bare ACTION_DOWN touch instead of
        // performClick. The test expects that touch alone to open the screen with the typed
        // e-mail.
        login.findViewById<View>(R.id.forgot_passwd).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val open = shadowOf(login).nextStartedActivityForResult
        assertEquals(ForgotPasswordActivity::class.java.name, open.intent.component!!.className)
        assertEquals("max@example.com", open.intent.getStringExtra("email"))

        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, open.intent).setup().get()
        val field = forgot.findViewById<EditText>(R.id.forgot_password_edit)
        assertEquals("max@example.com", field.text.toString())
        // An e-mail without a domain is sent first, so the screen must reject it on its own. The
        // server's reset count, checked below, stays at 1.
        field.setText("max@")
        forgot.findViewById<View>(R.id.forgot_password_submit).performClick()
        assertTrue(idleUntil { alert(forgot) != null })
        assertEquals("Please enter a valid Email Address.", alert(forgot)!!.description)
        // The first alert is dismissed and a frame is idled so it is gone. Otherwise the next wait
        // could find the old dialog.
        alert(forgot)!!.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

        field.setText("max@example.com")
        forgot.findViewById<View>(R.id.forgot_password_submit).performClick()
        // Result code 100 and the success dialog both come after the server's answer, so the wait
        // needs both before the e-mail and the reset count are read.
        assertTrue(idleUntil { shadowOf(forgot).resultCode == 100 && alert(forgot) != null })
        assertEquals("max@example.com", shadowOf(forgot).resultIntent.getStringExtra("email"))
        assertEquals(1, server.state().findMember("max@example.com").passwordResetRequests)
        assertEquals(forgot.getString(R.string.reset_passwd_success), alert(forgot)!!.description)
        // After a successful reset the screen stays open, showing its dialog.
        assertFalse(forgot.isFinishing)
    }

    /** "Log in with Facebook" goes through the Facebook SDK's log-in, which opens its own screen for the answer. */
    @Test fun facebookButtonOpensTheSdksLogIn() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.sign_in_facebook).performClick()
        val open = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, open.intent.component!!.className)
        // The request code is the SDK's log-in offset, which the screen must use for the SDK to
        // route the answer back.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), open.requestCode)
    }

    /**
     * A caregiver whose log-in this app does not allow meets the roadblock: it offers the other app, with a single-use
     * token of the session for it, and "Sign out" ends the session at the server.
     */
    @Test fun aCaregiverMeetsTheRoadblockWhichOffersTheOtherAppOrSignsOut() = withConfig("provider_canLogin", "NOT_ALLOWED") {
        enroll("ray@example.com")
        server.state().findMember("ray@example.com").memberType = "SITTER"
        val next = nextScreen(logIn("ray@example.com", "secret12"))
        assertEquals(RoadblockScreen::class.java.name, next.component!!.className)
        // The roadblock is told which gating state applies through the gatingState extra.
        assertEquals(PermissionState.NOT_ALLOWED, next.getSerializableExtra("gatingState"))

        val roadblock = Robolectric.buildActivity(RoadblockScreen::class.java, next).setup().get()
        assertEquals("Hi there,", roadblock.findViewById<TextView>(R.id.welcome_text).text.toString())
        assertEquals("This app is for families. Download the caregiver app and sign up in it to find jobs.",
            roadblock.findViewById<TextView>(R.id.message_text).text.toString())
        // The single-use token is fetched after the roadblock opens and is then put into its
        // intent, so the test waits for the extra.
        assertTrue(idleUntil { roadblock.intent.getStringExtra("singleUseToken") != null })
        // The server must map the token to a session of the same member.
        val handedOver = server.state().session(roadblock.intent.getStringExtra("singleUseToken"))
        assertEquals(server.state().findMember("ray@example.com").id, handedOver.member.id)
        val cta = roadblock.findViewById<TextView>(R.id.action_cta)
        assertEquals("Download app", cta.text.toString())
        cta.performClick()
        val store = shadowOf(roadblock).nextStartedActivity
        // The call to action opens the store entry of the caregiver app, checked by its link
        // prefix.
        assertTrue(store.dataString, store.dataString!!.startsWith("market://details?id=com.drarivia.android.careview.providerapp"))

        // The token is read before sign-out, because signing out may clear it from the session.
        val token = (SessionState.getInstance() as SessionState).authToken
        val exit = roadblock.findViewById<TextView>(R.id.exit_link)
        assertEquals("Sign out", exit.text.toString())
        exit.performClick()
        assertTrue(roadblock.isFinishing)
        // Sign-out reaches the server asynchronously, so the test waits until the server no longer
        // knows the token.
        assertTrue(idleUntil { server.state().session(token) == null })
    }
}
