package jobs

import app.attribute.result.ServerStatus
import graphql.GraphQlClient
import org.json.JSONObject

/** Starts a thread: POST message/create with the recipient, the job and the text; answers the new thread's id. */
class ThreadRepository(private val client: GraphQlClient) {
    fun createThread(recipientId: Long, jobId: Long, text: String, sent: (String?, String?) -> Unit) {
        val body = JSONObject().put("recipientId", recipientId).put("jobId", jobId).put("body", text)
        client.send("message/create", emptyMap(), body) { data, status, message ->
            sent(if (status == ServerStatus.OK) data?.optString("threadId") else null, message)
        }
    }
}
