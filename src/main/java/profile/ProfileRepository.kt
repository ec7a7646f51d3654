package profile

import app.attribute.result.ServerStatus
import com.drarivia.sdk.models.AttributePages
import network.ApiRequest
import org.json.JSONObject

/**
 * A caregiver's profiles for other kinds of care: the pages of a kind's profile (provider/profile/setup/KIND) and the
 * profile made from their values (provider/profile/add/KIND).
 */
class ProfileRepository {
    /** The kind's pages and the answer they came with (the caregiver's name, whether the kind is in their profile). */
    fun getAttributesPage(serviceId: String, answer: (JSONObject?, ServerStatus?, String?) -> Unit) {
        ApiRequest("provider/profile/setup/$serviceId", 1).send { json, status, _, message ->
            answer(json?.optJSONObject("data"), status, message)
        }
    }

    /** Adds the profile of the kind with the pages' values; answers the server's status and message. */
    fun addProfile(serviceId: String, pages: AttributePages, answer: (ServerStatus?, String?) -> Unit) {
        val request = ApiRequest("provider/profile/add/$serviceId", 0)
        request.addParam("attributes", pages.toJSON().toString())
        request.send { _, status, _, message -> answer(status, message) }
    }
}
