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
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.launchApp
import com.drarivia.android.careview.startBackend
import com.drarivia.sdk.general.logger.EventLoggerAlarmReceiver
import com.drarivia.sdk.general.logger.EventLoggerService
import com.drarivia.sdk.general.logger.JobLoggerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.backend.BackendServer
import java.io.File
import java.lang.reflect.Proxy

/**
 * The event log: the visitor welcome the app's start opens gets a visitor id from the server, and with it the app logs
 * its foreground event, which schedules the upload alarm; the logger service writes it to the log file after the
 * session header, and at the alarm's tick LogUploadThread closes the file and posts it to the server (here the backend
 * stand-in, through the app's custom-URL setting), then drops the sent file. The work the app enqueues reaches the
 * service as the job scheduler hands it on: its job engine takes it off the running job's queue one item at a time.
 */
@RunWith(HostRunner::class)
@Config(shadows = [QueuedWorkItems::class])
class EventLogUploadTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        server = startBackend()
        // A new process starts with no member, no job engines and no upload alarm (Robolectric keeps one class loader).
        QueuedWorkItems.queued.clear()
        (SessionState.getInstance() as SessionState).clearSession()
        JobLoggerService.engines.clear()
        EventLoggerService.alarmReceiver.scheduled = false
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

    @Test fun theStartsForegroundEventIsUploadedAtTheAlarmsTick() {
        ShadowChoreographer.setPaused(true) // the start's loaders take their frames as the clock moves
        launchApp()
        val queued = QueuedWorkItems.queued
        idleUntil { queued.isNotEmpty() }
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(EventLoggerAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // The alarm goes off: the system hands its intent to a new receiver of the declared class, which queues the tick.
        EventLoggerAlarmReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)

        val service = Robolectric.buildService(EventLoggerService::class.java).create().get()
        assertTrue(service.jobEngine.onStartJob(runningJob(queued)))
        val logFile = File(context.filesDir, "eventlog.json")

        val end = System.currentTimeMillis() + 10_000
        while (server.logs().uploads.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        val log = server.logs().uploads.single()
        val event = log.getAsJsonArray("logs").single().asJsonObject
        assertEquals("appForeground", event["eventName"].asString)
        val visitorId = CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Visitor-ID", "")
        assertEquals(visitorId, event.getAsJsonObject("eventAttributes")["czenVisitorId"].asString)
        assertTrue(log.has("appVersion") && log.has("dispatchTime"))
        while (logFile.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(logFile.exists())
    }
}

/**
 * The work items the app makes for the job scheduler, kept until the job runs. The app's event helpers keep the context
 * of the first application of the process (SessionEvents.appContext), whose job scheduler may be older than this test.
 */
@Implements(JobWorkItem::class)
class QueuedWorkItems {
    @RealObject private lateinit var item: JobWorkItem

    @Implementation protected fun __constructor__(intent: Intent) {
        Shadow.invokeConstructor(JobWorkItem::class.java, item, ClassParameter.from(Intent::class.java, intent))
        synchronized(queued) { queued += item }
    }

    companion object {
        val queued = mutableListOf<JobWorkItem>()
    }
}
