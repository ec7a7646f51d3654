package com.drarivia.reviewcenter.data.result

/** A review centre call's outcome: the server's answer, or the error that stopped it. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()
    data class Failure(val exception: Throwable) : ApiResult<Nothing>()
}
