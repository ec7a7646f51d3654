/*
 * Builds the server requests for the provider profile view: fetching a profile or similar
 * caregivers, and posting a helpful vote or a favorite change. Each method creates a new
 * ApiRequest, adds its parameters and sends it in the CareRequestGroup it is given. The callback
 * receives the answer directly, with no processing here.
 */
package shared.app.profile.datasource

import app.attribute.result.ResponseCallback
import network.ApiRequest
import network.CareRequestGroup

/** Makes the requests the provider profile view sends to the server; each answer goes to the callback given. */
class DataSourceFactory {
    fun fetchProfile(providerId: Long, serviceId: String?, group: CareRequestGroup, callback: ResponseCallback) {
        val request = ApiRequest("provider/profile/$providerId", 1)
        // A null or empty serviceId leaves the parameter off entirely, so the profile is asked for
        // without a service.
        if (!serviceId.isNullOrEmpty()) request.addParam("serviceId", serviceId)
        request.send(group, callback)
    }

    fun fetchSimilarCaregivers(providerId: Long, group: CareRequestGroup, callback: ResponseCallback) {
        ApiRequest("provider/similarCaregivers/$providerId", 1).send(group, callback)
    }

    fun saveHelpfulVote(reviewId: Long, group: CareRequestGroup, callback: ResponseCallback) {
        val request = ApiRequest("review/helpful", 0)
        // The id is sent as a decimal string, so reviewId 42 goes out as "42".
        request.addParam("reviewId", reviewId.toString())
        request.send(group, callback)
    }

    fun favorite(providerId: Long, favorite: Boolean, group: CareRequestGroup, callback: ResponseCallback) {
        val request = ApiRequest("favorite/update", 0)
        request.addParam("serviceProfileId", providerId.toString())
        // The id goes under serviceProfileId, not providerId. The flag is sent as the text "true"
        // or "false".
        request.addParam("favorite", favorite.toString())
        request.send(group, callback)
    }
}
