/*
 * Background job that does one log-upload pass. doWork switches to the IO dispatcher, runs
 * LogEventLoader's load with this worker, and maps a Pending outcome to a retry and any other
 * outcome to success. The appVersion property is null whenever CareBaseApplication.application is
 * unset.
 */
package com.drarivia.sdk.general.logger.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logs.LogEventLoader
import app.resources.CareBaseApplication
import com.drarivia.sdk.general.logger.db.LogRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import worker.Pending

class CareOneTimeWorkRequest(context: Context, params: WorkerParameters, val logRoomDatabase: LogRoomDatabase) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A sent or refused batch is done; a kept one is tried again later.
            if (LogEventLoader(this@CareOneTimeWorkRequest).load() is Pending) Result.retry() else Result.success()
        }
    }

    companion object

    val os = "Android"
    val appVersion = if (CareBaseApplication.application != null)  CareBaseApplication.getVersionName() else null

}
