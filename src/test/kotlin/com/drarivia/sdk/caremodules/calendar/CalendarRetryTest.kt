package com.drarivia.sdk.caremodules.calendar

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.ServerStatus
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The calendar-sync retry: an unreachable server's answer to a calendar update sets a repeating retry alarm for the
 * calendar manager; when it fires with no update waiting, the manager cancels it. No request of the tree hands its answer
 * to the manager (no ResponseReceiver is made for it), and a waiting update throws (CalendarManager.java:85), so the test
 * starts at the answer's handling.
 */
@RunWith(HostRunner::class)
class CalendarRetryTest {
    @Test fun anUnreachableServerSetsTheRetryAlarmWhichEndsWhenNothingWaits() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        CalendarManager.getInstance().handleStatus(ServerStatus.SERVER_NOT_REACHABLE)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(CalendarManager::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(30_000L, alarm.interval)

        // The alarm goes off: the system hands its intent to a new receiver of the declared class.
        CalendarManager().onReceive(context, shadowOf(alarm.operation).savedIntent)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
