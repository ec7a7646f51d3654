package signup

import network.ApiRequest
import result.ApiResult
import result.apiResult
import java.util.Date

/** Whose sign-up date is asked: the member's uuid. */
data class SignUpDateRequest(val memberUuid: String?)

/** The day the member signed up (member/signUpDate): the date, or the server's message as the error. */
class SignUpDateRepository {
    suspend fun getSignUpDate(request: SignUpDateRequest): ApiResult<Date> =
        ApiRequest("member/signUpDate", 1).apply { putString("memberUuid", request.memberUuid) }.apiResult { data ->
            if (data.has("signUpDate")) Date(data.getLong("signUpDate")) else null
        }
}
