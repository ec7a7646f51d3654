package subscriptions

import app.attribute.result.ServerStatus
import network.ApiRequest
import result.ApiResult
import result.ResultError
import result.ResultSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Whose subscriptions are counted: the member's uuid. */
data class SubscriptionCountRequest(val memberUuid: String?)

/** The member's account as the seeker home asks it. */
interface UserRepository {
    /** How many paid subscriptions the member holds, or the server's message as the error. */
    suspend fun fetchSubscriptionCount(request: SubscriptionCountRequest): ApiResult<Int>
}

/** Asks the server (member/subscriptionCount). */
class UserRepositoryImpl : UserRepository {
    override suspend fun fetchSubscriptionCount(request: SubscriptionCountRequest): ApiResult<Int> =
        suspendCancellableCoroutine { continuation ->
            ApiRequest("member/subscriptionCount", 1).apply { putString("memberUuid", request.memberUuid) }.send { json, status, _, message ->
                val data = json?.optJSONObject("data")
                continuation.resume(if (status == ServerStatus.OK && data != null && data.has("count"))
                    ResultSuccess(data.getInt("count")) else ResultError(message.orEmpty()))
            }
        }
}
