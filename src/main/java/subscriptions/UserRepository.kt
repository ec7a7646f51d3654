package subscriptions

import network.ApiRequest
import result.ApiResult
import result.apiResult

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
        ApiRequest("member/subscriptionCount", 1).apply { putString("memberUuid", request.memberUuid) }.apiResult { data ->
            if (data.has("count")) data.getInt("count") else null
        }
}
