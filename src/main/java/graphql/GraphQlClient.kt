package graphql

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import org.json.JSONObject

/**
 * The compose screen's client of the app's backend: a call goes out as the app's own server request (its server
 * setting and the signed-in session), a GET with parameters or a JSON POST, and its data comes back on the main thread.
 */
class GraphQlClient {
    fun send(path: String, params: Map<String, String>, body: JSONObject?, answer: (JSONObject?, ServerStatus?, String?) -> Unit) {
        val request = ServerRequest(path, if (body == null) 1 else 0)
        params.forEach { (name, value) -> request.addStringParam(name, value) }
        request.requestBody = body?.toString()
        request.send(RequestQueue()) { json, status, _, message -> answer(json?.optJSONObject("data"), status, message) }
    }
}
