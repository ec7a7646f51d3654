package result

import app.attribute.result.ServerStatus
import network.ApiRequest
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** How a server call of the enrollment ended: its answer, or the error to show. */
sealed class ApiResult<out T>

data class ResultSuccess<out T>(val value: T) : ApiResult<T>() {
    /** The answer, as the guided home reads it. */
    val data: T get() = value
}

/** The error: a text to show (a ResourceText, or the server's message). */
data class ResultError(val value: Any) : ApiResult<Nothing>()

/**
 * Sends the request and waits for its answer: what read takes from the answer's data, or the server's message as the
 * error (also when read finds nothing).
 */
suspend fun <T : Any> ApiRequest.apiResult(read: (JSONObject) -> T?): ApiResult<T> = suspendCancellableCoroutine { continuation ->
    send { json, status, _, message ->
        val value = json?.optJSONObject("data")?.takeIf { status == ServerStatus.OK }?.let(read)
        continuation.resume(if (value == null) ResultError(message.orEmpty()) else ResultSuccess(value))
    }
}
