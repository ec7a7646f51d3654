package booking

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.UserSession
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/** The sitter request's server calls: the request as kept, the sitters it goes to, and sending it to them. */
class LeadRemoteDataSource(private val api: RequestQueue, private val session: UserSession) {
    /** The server's answer: its data on success, else its message. */
    class Answer(val data: JSONObject?, val message: String?)

    /** lead/request: the request kept under its job id. */
    suspend fun lead(jobId: String): Answer = send(ServerRequest("lead/request", 1).apply { addStringParam("jobId", jobId) })

    /** lead/matches: the sitters the request goes to (uuid, displayName, imageUrl, hourlyRate). */
    suspend fun matches(jobId: String): Answer = send(ServerRequest("lead/matches", 1).apply { addStringParam("jobId", jobId) })

    /** lead/send: the request goes to the sitters named, with the family's message. */
    suspend fun send(jobId: String, message: String, providerUuids: List<String>): Answer =
        send(ServerRequest("lead/send", 0).apply {
            requestBody = JSONObject()
                .put("jobId", jobId)
                .put("seekerId", session.memberId)
                .put("message", message)
                .put("providers", JSONArray(providerUuids))
                .toString()
        })

    private suspend fun send(request: ServerRequest): Answer = suspendCancellableCoroutine { done ->
        request.send(api) { json, status, _, description ->
            done.resume(
                if (status == ServerStatus.OK) Answer(json?.optJSONObject("data"), null) else Answer(null, description)
            )
        }
    }
}
