package consent

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import org.json.JSONObject

/**
 * Sends a caregiver's consent to the continuous-monitoring disclosure to the server
 * (provider/continuousMonitoring/consent, the backend stand-in's own name for it): the region, and whether it is
 * the federal agency's or a new agency's. done hears whether the server took it, with its message when not.
 */
class ConsentStore {
    fun recordConsent(region: String, federalAgency: Boolean, newAgency: Boolean, done: (Boolean, String?) -> Unit) {
        val request = ServerRequest("provider/continuousMonitoring/consent", 0)
        request.requestBody = JSONObject().put("region", region).put("federalAgency", federalAgency)
            .put("newAgency", newAgency).toString()
        request.send(RequestQueue()) { _, status, _, message -> done(status == ServerStatus.OK, message) }
    }
}
