package account

import android.content.Context
import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.main.enrollment.EnrollmentDataModel
import app.main.enrollment.JobRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import result.ApiResult
import result.ResultError
import result.ResultSuccess

/** The password that finishes the free account. */
data class PasswordParams(val password: String)

/**
 * Makes the account at the server (enroll/lite/minimal) from the enrollment's answers (the ZIP code, the kind of
 * care, the e-mail address) and the password: the server's answer, or its message as the error.
 */
class FinishAccountRepository(private val context: Context, private val model: EnrollmentDataModel) {
    suspend fun execute(params: PasswordParams): ApiResult<JSONObject> = suspendCancellableCoroutine { continuation ->
        JobRepository(context).createAccount(model, params.password, RequestQueue(), ResponseCallback { json, status, _, message ->
            val data = json?.optJSONObject("data")
            continuation.resume(if (status == ServerStatus.OK && data != null) ResultSuccess(data) else ResultError(message.orEmpty()))
        })
    }
}
