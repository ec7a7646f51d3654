package result

/** How a server call of the enrollment ended: its answer, or the error to show. */
sealed class ApiResult<out T>

data class ResultSuccess<out T>(val value: T) : ApiResult<T>()

/** The error: a text to show (a ResourceText, or the server's message). */
data class ResultError(val value: Any) : ApiResult<Nothing>()
