package signup

import network.ApiRequest
import result.ApiResult
import result.ResultError
import result.ResultSuccess
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Whose sign-up date is asked: the member's uuid. */
data class SignUpDateRequest(val memberUuid: String?)

/** The day the member signed up (member/signUpDate): the date, or the server's message as the error. */
class SignUpDateRepository {
    suspend fun getSignUpDate(request: SignUpDateRequest): ApiResult<Date> = suspendCancellableCoroutine { continuation ->
        ApiRequest("member/signUpDate", 1).apply { putString("memberUuid", request.memberUuid) }.send { json, status, _, message ->
            val data = json?.optJSONObject("data")
            continuation.resume(if (status == app.attribute.result.ServerStatus.OK && data != null && data.has("signUpDate"))
                ResultSuccess(Date(data.getLong("signUpDate"))) else ResultError(message.orEmpty()))
        }
    }
}
