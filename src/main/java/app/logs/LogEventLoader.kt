/*
 * Uploads stored log events named by the work request's input data and then prunes the local store
 * according to the outcome. load reads the event ids, endpoint and type, fetches the events, and
 * hands them to LogUploadTask together with a shared status holder. ResponseHandler resolves the
 * upload and may fill that holder. On Ok or Failure every fetched event is deleted. On Pending,
 * expired events are deleted and the remaining ones are re-marked with the held status.
 */
package app.logs

import app.attribute.result.ServerStatus
import app.logging2.LogEventEntity
import app.member.SessionState
import com.drarivia.sdk.general.logger.worker.CareOneTimeWorkRequest
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import worker.ApiResult
import worker.Failure
import worker.FailureReason
import worker.Ok
import worker.Pending

class LogEventLoader(private val workRequest: CareOneTimeWorkRequest) {
    suspend fun load(): ApiResult {
        // With no auth token the method returns Pending before touching the database, so the
        // events stay stored for a later run.
        if (SessionState.instance.authToken.takeIf { !it.isNullOrEmpty() } == null) return Pending()
        val keyArray = workRequest.inputData.getLongArray("logs_key")
        // A missing id array becomes an empty key list rather than an error.
        val keys = keyArray?.toList() ?: emptyList()
        val endpoint = workRequest.inputData.getString("endpoint_key")
        val type = workRequest.inputData.getString("type_key")
        val events = workRequest.logRoomDatabase.logDao().getEventsByIds(keys)

        if (events.isEmpty() || endpoint.isNullOrEmpty() || type.isNullOrEmpty()) {
            return Failure(FailureReason.EMPTY)
        }

        val resultHolder = Ref.ObjectRef<ServerStatus?>()
        // The upload suspends until ResponseHandler resumes its continuation, and it runs on the
        // main dispatcher.
        val result = withContext(Dispatchers.Main) {
            LogUploadTask(endpoint, workRequest, events, type, resultHolder).upload()
        }

        when (result) {
            is Ok, is Failure -> {
                val dao = workRequest.logRoomDatabase.logDao()

                dao.delete(events)
            }
            is Pending -> {
                // Events older than two days are dropped instead of retried.
                val (valid, expired) = events.partition {
                    // The cutoff is 172,800,000 ms. An event created 47 hours ago is kept, and one
                    // created 49 hours ago is deleted.
                    it.createdAt + TimeUnit.HOURS.toMillis(24 * 2) > Instant.now().toEpochMilli()
                }

                if (expired.isNotEmpty()) {
                    val dao = workRequest.logRoomDatabase.logDao()

                    dao.delete(expired)
                }

                // The holder is set only in ResponseHandler's retry branch. If it is still null,
                // the valid events are left unchanged.
                resultHolder.element?.let { status ->
                    val dao = workRequest.logRoomDatabase.logDao()
                    val updated = valid.map { it.copy(retrieved = false, errorCode = status.value) }
                    dao.update(updated)
                }
            }
        }

        return result
    }
}

/** The event with the given retrieved mark and error code, the rest kept. */
private fun LogEventEntity.copy(retrieved: Boolean, errorCode: Int?): LogEventEntity =
    LogEventEntity.copy(this, retrieved, errorCode, 0x6F)
