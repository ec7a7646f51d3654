/*
 * Marks the pending log events of one type for sending and schedules WorkManager jobs that carry
 * them in batches of 30. schedule reads the pending events. Only when there are at least 30, or a
 * flush is forced, does it rewrite them through LogEventEntity.copy, store them and split them
 * into chunks. Each chunk becomes one delayed, network-bound work request that names its log ids.
 * It is enqueued as unique work keyed by the chunk's first id.
 */
package app.logsync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.logging2.LogEventEntity
import com.drarivia.sdk.general.logger.worker.CareOneTimeWorkRequest
import java.util.concurrent.TimeUnit

class LogBatchScheduler(private val params: SyncConfig, private val forceFlush: Boolean) {

    suspend fun schedule(): Boolean {
        // Stays false below the threshold without forceFlush, or when a forced flush finds no
        // events, since chunked then yields nothing.
        var anyLogFlushed = false

        val logEventNotRetrievedSize = params.logComponent.logDao().readLogEventsNotRetrieved(
            params.type
        )

        // The result of the first query is passed here as the second argument.
        val logEventsNotRetrieved = params.logComponent.logDao().readLogEventsNotRetrieved(
            params.type,
            logEventNotRetrievedSize,
        )

        if (logEventsNotRetrieved.size >= 30
            || forceFlush
        ) {

            // All selected logs are stored with these copied values before any work request is
            // built, so the rewrite happens even when workManager is null.
            val logsCopy = logEventsNotRetrieved.map { log ->
                LogEventEntity.copy(
                    log, true, null, 0xEF
                )
            }

            params.logComponent.logDao().update(
                logsCopy
            )

            // For example, 65 events give chunks of 30, 30 and 5 with indexes 0, 1 and 2.
            logEventsNotRetrieved.chunked(30).forEachIndexed { index, temporalSelectedLogs ->

                params.workManager?.let { workManager ->

                    val tmpData = mutableMapOf<String, Any>().apply {
                        put("type_key", params.type)
                        put("endpoint_key", params.endpoint)
                        put("logs_key", temporalSelectedLogs.map { it.id }.toLongArray())
                    }.toMap()

                    // Chunks holding a failed log use the error delay, the others are staggered by index
                    val isErrorRetrieve = temporalSelectedLogs.any { log -> log.errorCode != null }
                    val delayWorker = if (isErrorRetrieve)
                        params.errorDelay
                    else
                        params.initialDelay + if (index == 0)
                            0L
                        else
                            (params.delayIncrement * index)

                    // Retries back off linearly from 30 seconds, and a connected network is the
                    // only constraint that requires anything.
                    val saveLogWork =
                        OneTimeWorkRequest.Builder(CareOneTimeWorkRequest::class.java)
                            .setInitialDelay(delayWorker, TimeUnit.SECONDS)
                            .setInputData(
                                Data.Builder()
                                    .putAll(
                                        tmpData
                                    )
                                    .build()
                            )
                            .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                30000L,
                                TimeUnit.MILLISECONDS
                            )
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .setRequiresBatteryNotLow(false)
                                    .setRequiresCharging(false)
                                    .setRequiresDeviceIdle(false)
                                    .setRequiresStorageNotLow(false)
                                    .build()
                            ).build()

                    // Under KEEP, if unique work with this chunk's first id is still pending or
                    // running, that work stays and this request is dropped.
                    workManager.beginUniqueWork(
                        "worker_" + temporalSelectedLogs.first().id,
                        ExistingWorkPolicy.KEEP,
                        listOf(
                            saveLogWork
                        )
                    ).enqueue()
                }

                // Set for each chunk whether or not workManager was present.
                anyLogFlushed = true
            }
        }

        return anyLogFlushed
    }
}
