package na

import android.content.Context
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest

/**
 * One call to the app's server, as the SSN capture view model makes it: the path and method of a [ServerRequest],
 * a JSON body, and the answer handed back as the JSON text the server sent ("{}" when none came).
 */
class CareRequestGroup(val path: String, val method: Int) {
    var body: String? = null

    fun execute(context: Context, onAnswer: (String) -> Unit) {
        val request = ServerRequest(path, method)
        request.requestBody = body
        request.send(RequestQueue()) { json, _, _, _ -> onAnswer(json?.toString() ?: "{}") }
    }
}
