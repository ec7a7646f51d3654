package app.core.community.shared.result

/** The outcome of one community call, as the forum screens observe it. */
sealed class LoadResult<out T> {
    data class Success<out T>(val data: T) : LoadResult<T>()
    data class Error(val message: String?) : LoadResult<Nothing>()
}
