package api

import app.attribute.result.ServerStatus
import jobs.JobEntry
import network.ApiRequest
import result.ApiResult
import result.ResultError
import result.ResultSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The signed-in seeker's jobs for its home (seeker/myJobs): those within the radius (miles) and scope asked whose
 * title holds the search text, each with its count of applications; or the server's message as the error.
 */
class JobsApi {
    suspend fun fetchJobs(radius: Int, scope: String?, searchFragment: String): ApiResult<List<JobEntry>> =
        suspendCancellableCoroutine { continuation ->
            val request = ApiRequest("seeker/myJobs", 1)
            request.putLong(radius.toLong(), "radius")
            if (scope != null) request.putString("scope", scope)
            request.putString("search", searchFragment)
            request.send { json, status, _, message ->
                val list = json?.optJSONObject("data")?.optJSONArray("jobs")
                continuation.resume(if (status != ServerStatus.OK || list == null) ResultError(message.orEmpty()) else
                    ResultSuccess((0 until list.length()).map { list.getJSONObject(it) }.map {
                        JobEntry(it.optString("jobId"), it.optString("title"), it.optInt("count"))
                    }))
            }
        }
}
