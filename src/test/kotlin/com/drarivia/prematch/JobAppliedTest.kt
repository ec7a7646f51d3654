/*
 * Builds the applied screen twice from one intent, once with the boosted extra true and once
 * false, and checks the confirmation text each one shows. The boosted run also moves the main
 * looper forward to check that the screen finishes itself with RESULT_OK.
 */
package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.prematch.ui.Hybrid2JobAppliedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The applied state a caregiver sees after applying to a job: plain or boosted, then it closes by itself with OK. */
@RunWith(HostRunner::class)
class JobAppliedTest {
    @Test fun theAppliedStateShowsWhetherTheApplicationWasBoostedAndClosesItselfASecondLater() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), Hybrid2JobAppliedActivity::class.java)
        val applied = Robolectric.buildActivity(Hybrid2JobAppliedActivity::class.java, intent.putExtra("boosted", true)).setup().get()
        assertTrue(visibleTexts(applied.window.decorView).contains("You applied, and your application is boosted"))
        // Advances the main looper 1100 ms of virtual time, just past the one second after which
        // the screen is expected to close itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(applied.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(applied).resultCode)

        // putExtra returns the same Intent, so this overwrites boosted to false on the intent the
        // first screen was built from; only the plain screen's text is checked.
        val plain = Robolectric.buildActivity(Hybrid2JobAppliedActivity::class.java, intent.putExtra("boosted", false)).setup().get()
        assertTrue(visibleTexts(plain.window.decorView).contains("You applied to this job"))
    }
}
