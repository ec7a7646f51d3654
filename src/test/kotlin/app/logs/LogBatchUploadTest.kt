package app.logs

import analytics3.EventTracker
import analytics3.SinkHolder
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.drarivia.android.careview.CareApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.appstartup.CareInitializerCareLog
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.sdk.general.logger.db.LogRoomDatabase
import com.drarivia.sdk.general.logger.worker.CareOneTimeWorkRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.PaymentRoutes
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The log batch upload: the work the batch scheduler queues (its type, endpoint and event ids) is made by the app's
 * worker factory; its run posts the stored events to the server's logger/logEvent with the app's version and OS,
 * and the sent events leave the log database. An event the app tracks first flushes the waiting logs: they are marked
 * taken and their upload is queued by the first one's id.
 */
@RunWith(HostRunner::class)
class LogBatchUploadTest {
    @Test fun aQueuedBatchIsPostedAndDropped() {
        val server = startBackend()
        try {
            signIn(server, "logs@example.com", "SEEKER")
            val application = ApplicationProvider.getApplicationContext<CareApplication>()
            val factory = application.workManagerConfiguration.workerFactory
            val db = LogRoomDatabase.SINGLETON!!.openHelper.writableDatabase
            db.execSQL("INSERT INTO LogEvent (message, level, fields, retrieved, type, created_at) VALUES (?, 'INFO', ?, 1, 'SplunkCareLog', ?)",
                arrayOf<Any>("Login tapped", "{\"screen\":\"welcome\"}", System.currentTimeMillis()))
            val id = db.query("SELECT id FROM LogEvent").use { it.moveToLast(); it.getLong(0) }

            val input = Data.Builder().putString("type_key", "SplunkCareLog").putString("endpoint_key", "logger/logEvent")
                .putLongArray("logs_key", longArrayOf(id)).build()
            val executor = Executors.newSingleThreadExecutor()
            val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
            val worker = factory.createWorker(application, CareOneTimeWorkRequest::class.java.name, params)!!
            val run = worker.startWork()
            idleUntil { run.isDone }

            assertEquals(ListenableWorker.Result.success(), run.get())
            val sent = PaymentRoutes.of(server.state()).events.single().getAsJsonArray("logs").single().asJsonObject
            assertEquals("Login tapped", sent["message"].asString)
            val fields = sent.getAsJsonObject("fields")
            assertEquals("welcome", fields["screen"].asString)
            assertEquals("Android", fields["os"].asString)
            assertEquals(0, db.query("SELECT id FROM LogEvent WHERE id = ?", arrayOf<Any?>(id)).use { it.count })
        } finally {
            server.stop()
        }
    }

    @Test fun aTrackedEventQueuesTheWaitingLogs() {
        val server = startBackend()
        try {
            val application = ApplicationProvider.getApplicationContext<CareApplication>()
            val db = LogRoomDatabase.SINGLETON!!.openHelper.writableDatabase
            db.execSQL("INSERT INTO LogEvent (message, level, fields, retrieved, type, created_at) VALUES ('Login tapped', 'INFO', '{}', 0, 'SplunkCareLog', 1)")
            val id = db.query("SELECT id FROM LogEvent WHERE created_at = 1").use { it.moveToLast(); it.getLong(0) }
            // The sink a new process installs at start (the static outlives a test in Robolectric's one class loader).
            SinkHolder.sink = null
            CareInitializerCareLog().create(application)

            EventTracker.getInstance().trackEvent("Login tapped")
            val work = WorkManager.getInstance(application)
            idleUntil { work.getWorkInfosForUniqueWork("worker_$id").get().isNotEmpty() }
            assertEquals(0, db.query("SELECT id FROM LogEvent WHERE id = ? AND retrieved = 0", arrayOf<Any?>(id)).use { it.count })
        } finally {
            server.stop()
        }
    }
}
