/*
 * Turns stored log events into one JSON request body and sends it, suspending the caller until
 * ResponseHandler resumes the continuation. Each event's stored fields JSON is parsed into a
 * LogEntry and extended with createdAt and any errorCode. Each entry then becomes a JSON object
 * carrying level, message and fields. Session, app-version and OS values are added to those
 * fields. With no network, the request and listener go to TipFader on the main looper. Otherwise
 * CachedRequestTask sends the request.
 */
package app.logs

import android.os.Handler
import android.os.Looper
import app.attribute.result.CachedRequestTask
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.resources.AppContextHolder
import app.logging2.LogEventEntity
import app.logging2.LogEventMapper
import app.logsync.LogEntry
import app.logsync.LogEntryWrapper
import app.logsync.LogLevel
import app.member.SessionState
import widget.TipFader
import com.drarivia.sdk.general.logger.worker.CareOneTimeWorkRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import worker.ApiResult

class LogUploadTask(
    private val requestId: String,
    private val workRequest: CareOneTimeWorkRequest,
    private val events: List<LogEventEntity>,
    private val type: String,
    private val resultHolder: Ref.ObjectRef<ServerStatus?>,
) {
    suspend fun upload(): ApiResult = suspendCancellableCoroutine { continuation ->
        val wrappers: List<LogEntryWrapper> = events.map { event ->
            if (type == "SplunkCareLog") {
                // If parsing yields null, the entry starts with no stored fields.
                val map: Map<String, Any?> = LogEventMapper.mapJsonAdapter.fromJson(event.fields) ?: emptyMap()

                // valueOf throws if the stored level string is not a LogLevel constant name.
                val entry = LogEntry(event.message, LogLevel.valueOf(event.level)).apply {
                    map.forEach { (key, value) ->
                        fields.add(key to value)
                    }

                    fields.add("createdAt" to (event.createdAt))
                    // errorCode is present only after an earlier Pending outcome wrote one into
                    // the event.
                    event.errorCode?.let { fields.add("errorCode" to (it)) }
                }

                LogEntryWrapper(entry)
            } else {
                // Any other type throws inside the coroutine block, so the upload fails before a
                // request is built.
                error("Unsupported type: $type")
            }
        }

        val json = JSONObject()
        val logs = wrappers.map { wrapper ->
            val entry = wrapper.entry
            val fields = JSONObject(entry.fields.toMap())
            // A null session id throws here. An empty one just omits deviceSessionId.
            val deviceSessionId = SessionState.instance.sessionId!!
            if (deviceSessionId.isNotEmpty()) {
                fields.put("deviceSessionId", deviceSessionId)
            }
            fields.put("appVersion", workRequest.appVersion)
            fields.put("os", workRequest.os)
            JSONObject(mapOf("level" to entry.level.name, "message" to entry.message, "fields" to fields))
        }
        // The body has the shape {"logs":[{"level":…,"message":…,"fields":{…}}, …]}, with one
        // object per event and in event order.
        json.put("logs", JSONArray(logs))

        val body = json.toString()
        // requestId is the endpoint string that LogEventLoader read from the input data.
        val api = ServerRequest(requestId, 0).also { it.requestBody = body }
        val listener = ResponseHandler(continuation, resultHolder)

        if (!AppContextHolder.isNetworkAvailable()) {
            if (api.logEnabled) {
                AppContextHolder.logInfo("Request ID ->(${api.requestId})")
                AppContextHolder.logInfo("No network connectivity")
            }

            val mainLooper = Looper.getMainLooper()
            Handler(mainLooper).post(TipFader(api, 13, listener))
        } else {
            CachedRequestTask(api, listener).execute(arrayOf(""))
        }
    }
}
