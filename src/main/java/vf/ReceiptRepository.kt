package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import claimtypes.ClaimStatus
import com.drarivia.enterprisebenefits.data.dtos.requests.ConfirmRequestDTO
import com.drarivia.enterprisebenefits.data.dtos.requests.ConfirmRequestDTOJsonAdapter
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import network.ApiRequest
import com.squareup.moshi.Moshi
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The enterprise claims and receipts data source the claims and reimbursement view models are built with: the
 * member's claims as the server keeps them (enterprise/claims), one claim's details, and a new claim's submission.
 */
class ReceiptRepository {

    /** The member's claims, or the server's error message. */
    suspend fun claims(): Result<MutableList<ClaimModel>> = get(ApiRequest("enterprise/claims", 1)) { data ->
        val list = data.optJSONArray("claims")
        MutableList(list?.length() ?: 0) { claim(list!!.getJSONObject(it)) }
    }

    /** One claim, by its id, or the server's error message. */
    suspend fun claim(id: String): Result<ClaimModel> =
        get(ApiRequest("enterprise/claims/detail", 0).also { it.addParam("id", id) }) { claim(it.getJSONObject("claim")) }

    /** Tells the server whether the claimed care took place; the claim comes back as it now stands. */
    suspend fun confirmCare(id: String, done: Boolean): Result<ClaimModel> =
        get(ApiRequest("enterprise/claims/confirm", 0).also { it.addParam("id", id); it.addFlag("done", done) }) {
            claim(it.getJSONObject("claim"))
        }

    /** Submits a claim the member confirmed (its confirm request as JSON); the claim comes back as the server stored it. */
    suspend fun submit(request: ConfirmRequestDTO): Result<ClaimModel> =
        get(ApiRequest("enterprise/claims/submit", 0).also {
            it.request.requestBody = ConfirmRequestDTOJsonAdapter(Moshi.Builder().build()).toJson(request)
        }) { claim(it.getJSONObject("claim")) }


    /** A claim in the server's form (ClaimDTO's names). */
    private fun claim(json: JSONObject) = ClaimModel(
        id = json.optString("id"),
        name = json.optString("careProvider"),
        startTime = json.optString("displayStartTime"),
        endTime = json.optString("displayEndTime"),
        startDate = json.optString("startDate"),
        endDate = json.optString("endDate"),
        reason = json.optString("reasonForCare"),
        providerName = json.optString("careProvider"),
        providerPhone = json.optString("careProviderPhoneNumber"),
        providerRelation = json.optString("providerRelationshipToClaimant"),
        rate = json.optString("rate"),
        status = runCatching { ClaimStatus.valueOf(json.optJSONObject("status")?.optString("value").orEmpty()) }
            .getOrDefault(ClaimStatus.NEW),
    )
}

/** Sends the request and reads the answer's data, or gives the server's error message. */
internal suspend fun <T> get(request: ApiRequest, read: (JSONObject) -> T): Result<T> = suspendCoroutine { continuation ->
    request.send(ResponseCallback { json, status, message, description ->
        val data = json?.optJSONObject("data")
        continuation.resume(
            if (status == ServerStatus.OK && data != null) runCatching { read(data) }
            else Result.failure(Exception(description?.takeIf { it.isNotBlank() } ?: message ?: status.toString()))
        )
    })
}
