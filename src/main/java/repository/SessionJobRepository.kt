package repository

import com.drarivia.reviewcenter.data.result.ApiResult
import com.drarivia.sdk.caremodules.UserSession
import requests.SafeToPostRequest
import requests.SafeToSearchRequest

/** The post-a-job steps' checks, answered from the session: a signed-in family may post a job and search caregivers. */
class SessionJobRepository : JobRepository, SearchRepository {
    override suspend fun validate(request: SafeToSearchRequest): ApiResult<*> = check()

    override suspend fun validate(request: SafeToPostRequest): ApiResult<*> = check()

    private fun check(): ApiResult<*> = if (UserSession.getInstance().isSeeker && UserSession.getInstance().isEnrolled) {
        ApiResult.Success(Unit)
    } else {
        ApiResult.Failure(IllegalStateException("Only a signed-in family may post a job."))
    }
}
