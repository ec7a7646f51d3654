/*
 * Builds SplashActivity against a local backend with no signed-in session and waits for it to open
 * its next screen. Each pass advances the main looper by one 16 ms frame, and the loop gives up
 * after about 10 s of real time. The test then checks that the next screen is the visitor welcome
 * and that the messages extras come through unchanged.
 */
package com.drarivia.visitor.ui.login

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/** The splash: once its logo animation has played, a visitor is taken to the visitor welcome, the messages extras carried on. */
@RunWith(HostRunner::class)
class SplashTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        server = BackendServer.start(0)
        // The app's server preferences point at this test's backend. commit() stores them before
        // the splash reads them.
        context.getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit()
            .putString(ServerTypeStore.KEY, "local").putString("localURL", server.baseUrl().removeSuffix("/"))
            .putString("localAPI", "key").commit()
        // a visitor: no sign-in left in the session by an earlier test of this process
        (SessionState.getInstance() as SessionState).authToken = null
    }

    /**
     * The backend is stopped after each test, because setUp starts a new one.
     */
    @After fun tearDown() = server.stop()

    @Test fun visitorGoesOnToTheWelcome() {
        val intent = Intent(context, SplashActivity::class.java).putExtra("launched_from_messages", true)
            .putExtra("launched_messages_job_id", 42L).putExtra("launched_messages_thread_id", "t-7")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Unlike the other files' idleUntil, this loop does not sleep. It only moves the looper
        // clock, which lets the logo animation's timers run to their end.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            next = shadowOf(splash).nextStartedActivity
        }
        // The loop can end on its timeout with nothing started, so null is reported with a message
        // instead of a bare exception.
        assertNotNull("the splash opened nothing", next)
        assertEquals(SeekerVisitorHomeActivity::class.java.name, next!!.component!!.className)
        assertEquals(true, next.getBooleanExtra("launched_from_messages", false))
        // Each extra must arrive with its own type and value: a boolean, a long and a string.
        assertEquals(42L, next.getLongExtra("launched_messages_job_id", 0))
        assertEquals("t-7", next.getStringExtra("launched_messages_thread_id"))
    }
}
