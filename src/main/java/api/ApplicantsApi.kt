package api

import app.attribute.result.ServerStatus
import network.ApiRequest
import org.json.JSONObject
import result.ApiResult
import result.ResultError
import result.ResultSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Whose applicants are asked: the job's id. */
data class ApplicantRequest(val jobId: String)

/** A member who applied to a job, as the seeker home shows it; what the server does not send stays empty. */
data class Applicant(
    val id: String = "",
    val address: String = "",
    val dueDate: String = "",
    val job: String = "",
    val interestLevel: Int = 0,
    val finalPay: String = "",
    val agencyFee: String = "",
    val lastMessage: String = "",
    val postedDate: String = "",
    val posterAvatar: String = "",
    val posterName: String = "",
)

/** A job's applicants (job/applicants), or the server's message as the error. */
class ApplicantsApi {
    suspend fun fetchApplicants(request: ApplicantRequest): ApiResult<List<Applicant>> =
        suspendCancellableCoroutine { continuation ->
            ApiRequest("job/applicants", 1).apply { putString("jobId", request.jobId) }.send { json, status, _, message ->
                val list = json?.optJSONObject("data")?.optJSONArray("applicants")
                continuation.resume(if (status != ServerStatus.OK || list == null) ResultError(message.orEmpty()) else
                    ResultSuccess((0 until list.length()).map { applicant(request.jobId, list.getJSONObject(it)) }))
            }
        }

    private fun applicant(jobId: String, item: JSONObject) = Applicant(
        id = item.optString("memberId"),
        address = item.optString("address"),
        dueDate = item.optString("dueDate"),
        job = jobId,
        interestLevel = item.optInt("interestLevel"),
        finalPay = item.optString("finalPay"),
        agencyFee = item.optString("agencyFee"),
        lastMessage = item.optString("message"),
        postedDate = item.optString("applicationDate"),
        posterAvatar = item.optString("imageURL"),
        posterName = item.optString("name"),
    )
}
