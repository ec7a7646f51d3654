package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.data.dtos.PetDTO
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.ReimbursePetModel
import network.ApiRequest
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The enterprise reimbursement data source (children, pets, claims) the reimbursement and backup-care view models are
 * built with: the member's children and pets as the server keeps them (enterprise/children, enterprise/pets, whose
 * update the pet editing screen sends).
 */
class ReimburseRepository {

    /** The member's children, or the server's error message. */
    suspend fun children(): Result<List<EnterpriseChildObject>> = children(ApiRequest("enterprise/children", 1))

    /** Sends the member's children as [children] now stand; the children the server then keeps, or its error message. */
    suspend fun updateChildren(children: List<EnterpriseChildObject>): Result<List<EnterpriseChildObject>> =
        children(ApiRequest("enterprise/children/update", 0).apply {
            val list = JSONArray(children.map {
                JSONObject().put("firstName", it.firstName).put("lastName", it.lastName).put("dateOfBirth", it.dateOfBirth)
                    .apply { if (it.id.isNotEmpty()) put("id", it.id) }
            })
            request.requestBody = JSONObject().put("children", list).toString()
        })

    private suspend fun children(call: ApiRequest): Result<List<EnterpriseChildObject>> = suspendCoroutine { continuation ->
        call.send(ResponseCallback { json, status, message, description ->
            val list = json?.optJSONObject("data")?.optJSONArray("children")
            continuation.resume(
                if (status == ServerStatus.OK && list != null) runCatching {
                    List(list.length()) { list.getJSONObject(it) }.map {
                        EnterpriseChildObject(
                            it.optString("childAllergyNote"), it.optString("dateOfBirth"), it.optString("firstName"),
                            it.optString("id"), it.optString("lastName"),
                            "${it.optString("firstName")} ${it.optString("lastName")}".trim(), false, it.optString("legacyId"),
                        )
                    }
                }
                else Result.failure(Exception(description?.takeIf { it.isNotBlank() } ?: message ?: status.toString()))
            )
        })
    }

    /** The member's pets, or the server's error message. */
    suspend fun pets(): Result<List<PetDTO>> = pets(ApiRequest("enterprise/pets", 1))

    /** Sends the member's pets as [pets] now stand; the pets the server then keeps, or its error message. */
    suspend fun updatePets(pets: List<ReimbursePetModel>): Result<List<PetDTO>> = pets(ApiRequest("enterprise/pets/update", 0).apply {
        val list = JSONArray(pets.map { JSONObject().put("petId", it.petId.toIntOrNull()).put("petType", it.petType).put("name", it.name) })
        request.requestBody = JSONObject().put("pets", list).toString()
    })

    private suspend fun pets(call: ApiRequest): Result<List<PetDTO>> = suspendCoroutine { continuation ->
        call.send(ResponseCallback { json, status, message, description ->
            val list = json?.optJSONObject("data")?.optJSONArray("pets")
            continuation.resume(
                if (status == ServerStatus.OK && list != null) runCatching {
                    List(list.length()) { list.getJSONObject(it) }.map { PetDTO(it.getInt("petId"), it.getString("petType"), it.getString("name")) }
                }
                else Result.failure(Exception(description?.takeIf { it.isNotBlank() } ?: message ?: status.toString()))
            )
        })
    }
}
