package account

import app.main.enrollment.EnrollmentDataModel
import result.ApiResult
import result.ResultSuccess

/**
 * The free account's first part, its e-mail address: kept with the enrollment's answers, which the password step
 * sends to the server as the new account (FinishAccountRepository).
 */
class CreateFreeAccRepository(private val model: EnrollmentDataModel) {
    fun createAccount(email: String): ApiResult<String> {
        model.email = email
        return ResultSuccess(email)
    }
}
