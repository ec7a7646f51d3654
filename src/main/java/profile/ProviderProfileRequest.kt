package profile

import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.caremodules.provider.WorkingMode
import network.CareRequestGroup

/**
 * Asks the server for a provider's profile (provider/profile, for one service or all) and tells [listener] once:
 * the parsed profile on OK, else the server's status and message. Nothing is sent when [group] was cancelled.
 */
fun fetchProviderProfile(
    providerId: Long,
    serviceType: ServiceType,
    group: CareRequestGroup,
    refresh: Boolean,
    listener: WorkingMode,
    background: Boolean,
) {
    val serviceId = if (serviceType != ServiceType.UNKNOWN) serviceType.apiValue() else null
    sendProviderProfileRequest(providerId, serviceId, group, refresh) { json, status, _, message ->
        val data = json?.optJSONObject("data")
        if (status == ServerStatus.OK && data != null) {
            val profile = runCatching { ProviderProfile(data, false) }.getOrNull()
            if (profile != null) listener.requestCompleted(profile, status, message ?: "")
            else listener.requestCompleted(null, ServerStatus.GENERAL_ERROR, "The profile could not be read.")
        } else {
            listener.requestCompleted(null, status, message ?: "")
        }
    }
}

/**
 * Sends provider/profile for [providerId], for one service ([serviceId], the server's id) or all when null, read
 * afresh when [refresh]; [callback] hears the answer. Nothing is sent when [group] was cancelled.
 */
fun sendProviderProfileRequest(
    providerId: Long,
    serviceId: String?,
    group: CareRequestGroup,
    refresh: Boolean,
    callback: ResponseCallback,
) {
    if (group.isCancelled) return
    val request = ServerRequest("provider/profile", 0)
    request.addLongParam(providerId, "providerId")
    if (serviceId != null) request.addStringParam("serviceId", serviceId)
    request.forceRefresh = refresh
    request.send(RequestQueue(), callback)
}
