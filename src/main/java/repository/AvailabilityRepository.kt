package repository

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import org.json.JSONObject

/**
 * The caregiver's one-time-care preferences (provider/preferences): the hourly rates by number of children, the
 * fewest hours a job may take and the distance they will travel. save answers with the stored preferences, or null
 * and the server's message.
 */
class AvailabilityRepository(private val api: RequestQueue) {

    fun save(preferences: JSONObject, answer: (JSONObject?, String?) -> Unit) {
        ServerRequest("provider/preferences", 0).apply { requestBody = preferences.toString() }
            .send(api) { json, status, message, _ ->
                if (status == ServerStatus.OK && json != null) answer(json, null) else answer(null, message)
            }
    }

    /** The SMS opt-in kept for the member (provider/smsOptIn/state), or null when there is none or it can't be had. */
    fun smsOptIn(memberId: Int, answer: (JSONObject?) -> Unit) {
        ServerRequest("provider/smsOptIn/state", 0).apply { requestBody = JSONObject().put("userId", memberId.toString()).toString() }
            .send(api) { json, status, _, _ -> answer(if (status == ServerStatus.OK) json else null) }
    }
}
