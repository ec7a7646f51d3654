/*
 * Runs the care-match overlay against the stub backend: a bare host activity calls the overlay's
 * show helper, and the overlay is then built from the intent recorded on the host's shadow. A
 * click on its got-it button must both finish the overlay and reach the server as a visitor
 * setting.
 */
package com.drarivia.matching

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.matching.ui.job.CareMatchOverlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.JobRoutes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend

/** The care-match overlay over the applicants: its got-it button closes it and tells the server it was shown. */
@RunWith(HostRunner::class)
class CareMatchOverlayTest {
    @Test fun gotItClosesTheOverlayAndTheServerKeepsThatItWasShown() {
        val server = startBackend()
        try {
            // The plain Activity serves only as the caller: Robolectric records the start instead
            // of launching it, so the overlay is built by hand from that intent.
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            CareMatchOverlayActivity.show(caller)
            val started = org.robolectric.Shadows.shadowOf(caller).nextStartedActivity
            assertEquals(CareMatchOverlayActivity::class.java.name, started.component!!.className)
            val overlay = Robolectric.buildActivity(CareMatchOverlayActivity::class.java, started).setup().get()
            val disclaimer = overlay.findViewById<TextView>(R.id.legal_disclaimer).text.toString()
            assertTrue(disclaimer, disclaimer.startsWith("Matches are suggestions only"))

            overlay.findViewById<View>(R.id.got_it_cta).performClick()
            assertTrue(overlay.isFinishing)
            val routes = JobRoutes.of(server.state())
            // The setting is polled until it exists rather than read once, so the test copes with
            // the write landing after the click; the stored value is the string "true".
            idleUntil { routes.setting("visitor", "seeker.matchingOverlay.displayed") != null }
            assertEquals("true", routes.setting("visitor", "seeker.matchingOverlay.displayed"))
        } finally {
            server.stop()
        }
    }
}
