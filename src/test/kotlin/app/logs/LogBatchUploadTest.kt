package app.logs

import analytics3.EventTracker
import analytics3.SinkHolder
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.drarivia.android.careview.CareApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.appstartup.CareInitializerCareLog
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.general.logger.db.LogRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.PaymentRoutes
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The log batch upload: an event the app tracks is kept in the log database; at the next start the first tracked event
 * flushes the waiting logs (marked taken, their upload queued in batches), and the queued work, made
 * by the app's worker factory, posts them to the server's logger/logEvent with the app's OS, after which the sent logs
 * leave the log database.
 */
@RunWith(HostRunner::class)
class LogBatchUploadTest {
    /** The log sink a process installs at its start (the static outlives a test in Robolectric's one class loader). */
    private fun start(application: CareApplication) {
        SinkHolder.sink = null
        CareInitializerCareLog().create(application)
    }

    @Test fun aKeptEventIsSentAtTheNextStart() {
        val server = startBackend()
        try {
            signIn(server, "logs@example.com", "SEEKER")
            val application = ApplicationProvider.getApplicationContext<CareApplication>()
            start(application)
            EventTracker.getInstance().trackEvent("Login tapped")
            val db = LogRoomDatabase.SINGLETON!!.openHelper.writableDatabase
            // kept, and taken already when the start's own flush read the store after it (the two run side by side)
            fun kept() = db.query("SELECT id FROM LogEvent WHERE message = 'Login tapped'").use { if (it.moveToLast()) it.getLong(0) else null }
            idleUntil { kept() != null }
            val id = kept()!!

            start(application)
            EventTracker.getInstance().trackEvent("Search tapped")
            // The system's part: the queued work that carries the kept log runs as WorkManager keeps it, its worker made
            // by the app's factory (the store may hold earlier logs of the process, which go in the same batch).
            val specs = (WorkManager.getInstance(application) as WorkManagerImpl).workDatabase.workSpecDao()
            val executor = Executors.newSingleThreadExecutor()
            fun queued() = executor.submit<WorkSpec?> {
                specs.getAllUnfinishedWork().map { specs.getWorkSpec(it)!! }.firstOrNull { id in (it.input.getLongArray("logs_key") ?: LongArray(0)) }
            }.get()
            idleUntil { queued() != null }
            val spec = queued()!!
            val factory = application.workManagerConfiguration.workerFactory
            val params = WorkerParameters(UUID.fromString(spec.id), spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
            val run = factory.createWorker(application, spec.workerClassName, params)!!.startWork()
            idleUntil { run.isDone }
            assertEquals(ListenableWorker.Result.success(), run.get())

            val sent = PaymentRoutes.of(server.state()).events.flatMap { it.getAsJsonArray("logs") }.map { it.asJsonObject }
                .single { it["message"].asString == "Login tapped" }
            assertEquals("Android", sent.getAsJsonObject("fields")["os"].asString)
            assertEquals(0, db.query("SELECT id FROM LogEvent WHERE id = ?", arrayOf<Any?>(id)).use { it.count })
        } finally {
            signOut(server)
        }
    }
}
