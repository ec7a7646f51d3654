package gestures

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.google.gson.Gson
import network.ApiRequest

/**
 * The specialist-request data source the FAQ and contact view models are built with: a finished request goes to the
 * server (enterprise/specialist/request, the stand-in's own name) as JSON in the model's names.
 */
class GestureListener {

    /** Sends the request; [done] hears null once the server keeps it, else the server's message. */
    fun submitRequest(request: SpecialistRequestModel, done: (String?) -> Unit) {
        ApiRequest("enterprise/specialist/request", 0).apply { this.request.requestBody = Gson().toJson(request) }
            .send(ResponseCallback { _, status, message, description ->
                done(if (status == ServerStatus.OK) null else description?.takeIf { it.isNotBlank() } ?: message ?: status.toString())
            })
    }
}
