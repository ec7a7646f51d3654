/*
 * Checks the completion screen shown after time-tracking setup. For a member of type SEEKER, the
 * screen's text is the seeker message formatted with the schedule's displayName. Without any tap,
 * the screen finishes with RESULT_OK and returns the schedule it was given.
 */
package com.drarivia.scheduling.ui.timeTracking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.ui.timeTracking.view.TimeTrackingCompletionActivity
import com.drarivia.sdk.caremodules.JobSchedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The "All Set" screen after time-tracking setup names the other member and hands the schedule back on its own. */
@RunWith(HostRunner::class)
class TimeTrackingCompletionTest {
    @Test fun namesTheCaregiverThenReturnsTheSchedule() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        // displayName is the only field set, which is enough for both the text and the returned
        // schedule.
        val schedule = JobSchedule().apply { displayName = "Maria Lopez" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimeTrackingCompletionActivity::class.java)
            .putExtra("schedule", schedule)
        val screen = Robolectric.buildActivity(TimeTrackingCompletionActivity::class.java, intent).setup().get()
        val text = screen.findViewById<TextView>(resources.Ids.success_text).text.toString()
        // The expected text is built from the same string resource, so only the inserted name is
        // being checked.
        assertEquals(screen.getString(resources.Strings.schedule_completion_seeker_dialog, "Maria Lopez"), text)

        // Moving the main looper three seconds ahead runs the delayed finish. A delay longer than
        // that would make isFinishing false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The schedule comes back under the same "schedule" key it went in with.
        val back = shadowOf(screen).resultIntent.getSerializableExtra("schedule") as JobSchedule
        assertEquals("Maria Lopez", back.displayName)
    }
}
