package api

import jobs.JobEntry
import network.ApiRequest
import result.ApiResult
import result.apiResult

/**
 * The signed-in seeker's jobs for its home (seeker/myJobs): those within the radius (miles) and scope asked whose
 * title holds the search text, each with its count of applications; or the server's message as the error.
 */
class JobsApi {
    suspend fun fetchJobs(radius: Int, scope: String?, searchFragment: String): ApiResult<List<JobEntry>> {
        val request = ApiRequest("seeker/myJobs", 1)
        request.putLong(radius.toLong(), "radius")
        if (scope != null) request.putString("scope", scope)
        request.putString("search", searchFragment)
        return request.apiResult { data ->
            data.optJSONArray("jobs")?.let { list ->
                (0 until list.length()).map { list.getJSONObject(it) }.map {
                    JobEntry(it.optString("jobId"), it.optString("title"), it.optInt("count"))
                }
            }
        }
    }
}
