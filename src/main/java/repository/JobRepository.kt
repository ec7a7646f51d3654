package repository

import com.drarivia.reviewcenter.data.result.ApiResult
import requests.SafeToPostRequest
import requests.SafeToSearchRequest

/** The post-a-job steps' server checks: whether the caregivers may be searched. */
interface JobRepository {
    suspend fun validate(request: SafeToSearchRequest): ApiResult<*>
}

/** Whether the job may be posted. */
interface SearchRepository {
    suspend fun validate(request: SafeToPostRequest): ApiResult<*>
}
