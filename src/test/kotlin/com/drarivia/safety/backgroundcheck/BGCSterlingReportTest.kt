/*
 * Opens the report screen for a seeker with the member and provider profiles and either a report
 * in the Intent or only a provider id. With only an id, the screen asks the stub backend for
 * reports. The report's gender picks the pronoun in the next-steps and hire texts: "her" for F,
 * "him" for M. Submit stays disabled until the hire box is ticked and then finishes with
 * RESULT_OK. The first test needs no backend. The second starts its own and, in finally, clears
 * the session and stops it.
 */
package com.drarivia.safety.backgroundcheck

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.sdk.caremodules.BackgroundCheckReport
import com.drarivia.sdk.caremodules.Member
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.member.SessionState
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import stubs.backend.PaymentRoutes
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import safety.R
import java.time.Duration

/** A seeker's background check report on a caregiver: the report page, the next steps in the caregiver's name, and the hire confirmed. */
@RunWith(HostRunner::class)
class BGCSterlingReportTest {
    private val provider = ProviderProfile(JSONObject(providerDetailsJson(name = "Dana Reed")), false)
    /**
     * Display name, city, state and distance feed the member profile; the image URL is empty.
     */
    private val member = Member.Profile(JSONObject("""{"imageURL":"","displayName":"Dana Reed","city":"Austin","state":"TX","distance":2}"""))

    @Test fun theReportShowsAndTheHireIsConfirmed() {
        // The report travels in the Intent, so this screen needs no server call.
        val report = BackgroundCheckReport(JSONObject("""{"title":"Criminal records check","url":"https://reports.example/r/7.pdf","gender":"F"}"""))
        val intent = Intent(ApplicationProvider.getApplicationContext(), BGCSterlingReportActivity::class.java)
            .putExtra("MemberProfile", member).putExtra("ProviderProfile", provider).putExtra("BGCReport", report)
        val screen = Robolectric.buildActivity(BGCSterlingReportActivity::class.java, intent).setup().get()
        // Idling runs the work the screen posts while it sets up, before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Criminal records check", screen.findViewById<TextView>(R.id.header).text.toString())
        // Here the report's URL is loaded wrapped in a viewer address after "url=". In the second
        // test, the fetched URL is loaded unchanged.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://reports.example/r/7.pdf",
            shadowOf(screen.findViewById<WebView>(R.id.report_view)).lastLoadedUrl)
        assertEquals("Next steps with Dana: talk with her about the report, ask her about anything in it and decide whether to hire her.",
            screen.findViewById<TextView>(R.id.next_steps_msg).text.toString())
        assertEquals("I hired Dana and talked with her about the report.", screen.findViewById<TextView>(R.id.hire_msg).text.toString())

        val submit = screen.findViewById<View>(R.id.submit_cta)
        // Submit starts disabled and turns enabled only once the hire checkbox is clicked.
        assertFalse(submit.isEnabled)
        screen.findViewById<View>(R.id.hire_check_box).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Submitting finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** Opened with the caregiver's id only, a seeker's screen asks the server for the reports on the caregiver and shows the last; with none, it stays up with none shown. */
    @Test fun aSeekerGetsTheReportFromTheServer() {
        val server = startBackend()
        try {
            signIn(server, "sam@example.com", "SEEKER")
            val intent = Intent(ApplicationProvider.getApplicationContext(), BGCSterlingReportActivity::class.java)
                .putExtra("MemberProfile", member).putExtra("ProviderProfile", provider).putExtra("provider_id", 41L)
            val empty = Robolectric.buildActivity(BGCSterlingReportActivity::class.java, intent).setup().get()
            // No report will arrive, so there is nothing to wait for. The test advances the looper
            // 100 ms and sleeps 50 ms twenty times, about two seconds of looper time, so the empty
            // reply gets through.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            assertFalse(empty.isFinishing)
            // With no reports, the screen stays open and the header stays empty.
            assertEquals("", empty.findViewById<TextView>(R.id.header).text.toString())

            // The added report's providerId 41 matches the Intent's provider_id, so the next fetch
            // finds it.
            PaymentRoutes.of(server.state()).reports += JsonObject().apply {
                addProperty("reportId", 7); addProperty("providerId", 41); addProperty("title", "Driving record")
                addProperty("url", "https://reports.example/r/7"); addProperty("gender", "M")
            }
            // The same Intent on a new screen fetches again, now with one report.
            val screen = Robolectric.buildActivity(BGCSterlingReportActivity::class.java, intent).setup().get()
            val header = screen.findViewById<TextView>(R.id.header)
            idleUntil { header.text.isNotEmpty() }
            assertEquals("Driving record", header.text.toString())
            assertEquals("https://reports.example/r/7", shadowOf(screen.findViewById<WebView>(R.id.report_view)).lastLoadedUrl)
            // The fetched report's gender M changes the pronoun to "him".
            assertEquals("I hired Dana and talked with him about the report.", screen.findViewById<TextView>(R.id.hire_msg).text.toString())
        } finally {
            (SessionState.getInstance() as SessionState).apply { memberType = ""; authToken = null }
            server.stop()
        }
    }
}
