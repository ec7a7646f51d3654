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
import java.util.concurrent.Executors

/**
 * The log batch upload: an event the app tracks is kept in the log database; at the next start the first tracked event
 * flushes the waiting logs (marked taken, their upload queued under the first one's id), and the queued work, made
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
            LogRoomDatabase.SINGLETON = null // a new install's process opens its own log database, as yet empty
            start(application)
            EventTracker.getInstance().trackEvent("Login tapped")
            val db = LogRoomDatabase.SINGLETON!!.openHelper.writableDatabase
            fun kept() = db.query("SELECT id FROM LogEvent WHERE message = 'Login tapped' AND retrieved = 0").use { if (it.moveToLast()) it.getLong(0) else null }
            idleUntil { kept() != null }
            val id = kept()!!

            start(application)
            EventTracker.getInstance().trackEvent("Search tapped")
            val work = WorkManager.getInstance(application)
            idleUntil { work.getWorkInfosForUniqueWork("worker_$id").get().isNotEmpty() }
            // The system's part: the queued work runs as WorkManager keeps it, its worker made by the app's factory.
            val info = work.getWorkInfosForUniqueWork("worker_$id").get().single()
            val executor = Executors.newSingleThreadExecutor()
            val spec = executor.submit<WorkSpec> { (work as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(info.id.toString()) }.get()
            val factory = application.workManagerConfiguration.workerFactory
            val params = WorkerParameters(info.id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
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
