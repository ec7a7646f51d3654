package analytics3

import android.app.AlarmManager
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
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
import java.lang.reflect.Proxy

/**
 * The event log: an event the app logs schedules the upload alarm; the logger service writes it to the log file after
 * the session header, and at the alarm's tick LogUploadThread closes the file and posts it to the server (here the
 * backend stand-in, through the app's custom-URL setting), then drops the sent file. The items reach the service as the
 * job scheduler hands them on: its job engine takes them off the running job's queue one at a time.
 */
@RunWith(HostRunner::class)
class EventLogUploadTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    /** The job scheduler's side of a running job: its parameters, whose queue hands out [items] one at a time. */
    private fun runningJob(items: MutableList<JobWorkItem>): JobParameters {
        val callbackType = Class.forName("android.app.job.IJobCallback")
        val callback = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, method, _ ->
            when {
                method.name == "dequeueWork" -> synchronized(items) { items.removeFirstOrNull() }
                method.returnType == Boolean::class.javaPrimitiveType -> method.name == "completeWork"
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == String::class.java -> "job callback"
                else -> null
            }
        }
        val binder = object : Binder() {
            override fun queryLocalInterface(descriptor: String): IInterface = callback as IInterface
        }
        val constructor = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.firstOrNull() == IBinder::class.java }
        val args = constructor.parameterTypes.map {
            when (it) {
                IBinder::class.java -> binder
                Int::class.javaPrimitiveType -> 1
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    @Test fun aLoggedEventIsUploadedAtTheAlarmsTick() {
        SessionEvents.logCalEventAdd(true)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(EventLoggerAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // The job engine hands each queued item to the service: first the event, then the alarm's tick.
        val service = Robolectric.buildService(EventLoggerService::class.java).create().get()
        val queue = mutableListOf(
            JobWorkItem(Intent(context, EventLoggerService::class.java).putExtra("ForWriting", true)
                .putParcelableArrayListExtra("params", arrayListOf(EventLogger.Param("eventName", "calEventAdd")))),
            JobWorkItem(Intent(context, EventLoggerService::class.java)))
        assertTrue(service.jobEngine.onStartJob(runningJob(queue)))
        val logFile = File(context.filesDir, "eventlog.json")

        val end = System.currentTimeMillis() + 10_000
        while (server.logs().uploads.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        val log = server.logs().uploads.single()
        assertEquals("calEventAdd", log.getAsJsonArray("logs")[0].asJsonObject["eventName"].asString)
        assertTrue(log.has("appVersion") && log.has("dispatchTime"))
        while (logFile.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(logFile.exists())
    }
}
