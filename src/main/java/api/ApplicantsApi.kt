package api

import network.ApiRequest
import org.json.JSONObject
import result.ApiResult
import result.apiResult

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
        ApiRequest("job/applicants", 1).apply { putString("jobId", request.jobId) }.apiResult { data ->
            data.optJSONArray("applicants")?.let { list -> (0 until list.length()).map { applicant(request.jobId, list.getJSONObject(it)) } }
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
