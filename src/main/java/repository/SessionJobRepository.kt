package repository

import app.attribute.result.ServerStatus
import com.drarivia.reviewcenter.data.result.ApiResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import network.ApiRequest
import requests.SafeToPostRequest
import requests.SafeToSearchRequest

/**
 * The post-a-job steps' checks, asked of the server as the sign-up's ZIP checks ask them: the job's ZIP code is one the
 * server knows (util/cityStateZipByZip), and the caregivers of the care type near it can be counted
 * (enrollment/provider/count).
 */
class SessionJobRepository : JobRepository, SearchRepository {
    override suspend fun validate(request: SafeToSearchRequest): ApiResult<*> =
        ask(ApiRequest("enrollment/provider/count", 1).apply {
            addParam("serviceId", request.serviceId)
            addParam("zipCode", request.zip)
        })

    override suspend fun validate(request: SafeToPostRequest): ApiResult<*> =
        ask(ApiRequest("util/cityStateZipByZip", 1).apply { addParam("zip", request.zip) })

    /** The server's data on OK, else its message as the failure. */
    private suspend fun ask(request: ApiRequest): ApiResult<*> = suspendCancellableCoroutine { done ->
        request.send { json, status, _, message ->
            done.resume(if (status == ServerStatus.OK) ApiResult.Success(json?.optJSONObject("data"))
                else ApiResult.Failure(IllegalArgumentException(message)))
        }
    }
}
