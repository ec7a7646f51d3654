package analytics3

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.sdk.general.logger.EventLogger
import com.drarivia.sdk.general.logger.EventLoggerAlarmReceiver
import com.drarivia.sdk.general.logger.EventLoggerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File

/**
 * The event log: an event the app logs schedules the upload alarm; the logger service writes it to the log file after
 * the session header, and at the alarm's tick LogUploadThread closes the file and posts it to the server (here the
 * backend stand-in, through the app's custom-URL setting), then drops the sent file.
 */
@RunWith(HostRunner::class)
class EventLogUploadTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    @Test fun aLoggedEventIsUploadedAtTheAlarmsTick() {
        SessionEvents.logCalEventAdd(true)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(EventLoggerAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // The job engine hands each queued item to the service: first the event, then the alarm's tick.
        val service = Robolectric.buildService(EventLoggerService::class.java).create().get()
        service.onHandleWork(Intent(context, EventLoggerService::class.java).putExtra("ForWriting", true)
            .putParcelableArrayListExtra("params", arrayListOf(EventLogger.Param("eventName", "calEventAdd"))))
        val logFile = File(context.filesDir, "eventlog.json")
        assertTrue(logFile.exists())
        service.onHandleWork(Intent(context, EventLoggerService::class.java))

        val end = System.currentTimeMillis() + 10_000
        while (server.logs().uploads.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        val log = server.logs().uploads.single()
        assertEquals("calEventAdd", log.getAsJsonArray("logs")[0].asJsonObject["eventName"].asString)
        assertTrue(log.has("appVersion") && log.has("dispatchTime"))
        while (logFile.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(logFile.exists())
    }
}
