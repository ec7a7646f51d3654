package com.drarivia.sdk.general.logger.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.resources.CareBaseApplication
import com.drarivia.sdk.general.logger.db.LogRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CareOneTimeWorkRequest(context: Context, params: WorkerParameters, val logRoomDatabase: LogRoomDatabase) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Performs no work and always reports success.
            Result.success()
        }
    }

    companion object

    private val platform = "Android"
    /**
     * Null when no application is registered at the time this worker is constructed.
     */
    private val deviceId = if (CareBaseApplication.application != null)  CareBaseApplication.getVersionName() else null

}
