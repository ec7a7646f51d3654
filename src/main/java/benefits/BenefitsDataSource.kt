package benefits

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import network.ApiRequest
import queries.GroupBenefitInput
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The employer's benefits as the server keeps them (enterprise/benefits, the stand-in's own name), looked up by the
 * member's benefit group or by the employer's name: each module the answer names true is on; without an answer,
 * none is.
 */
class BenefitsDataSource {

    suspend fun getGroupBenefits(input: GroupBenefitInput): BenefitsModulesModel =
        benefits(ApiRequest("enterprise/benefits", 1).apply { input.groupId?.let { addParam("groupId", it) } })

    suspend fun getClientBenefits(clientName: String): BenefitsModulesModel =
        benefits(ApiRequest("enterprise/benefits", 1).apply { addParam("clientName", clientName) })

    private suspend fun benefits(call: ApiRequest): BenefitsModulesModel = suspendCoroutine { continuation ->
        call.send(ResponseCallback { json, status, _, _ ->
            val answer = json?.optJSONObject("data")?.optJSONObject("benefits")
            val model = BenefitsModulesModel()
            if (status == ServerStatus.OK && answer != null) {
                BenefitsModulesModel::class.java.declaredFields.filter { it.type == Boolean::class.javaPrimitiveType }.forEach {
                    it.isAccessible = true
                    it.setBoolean(model, answer.optBoolean(it.name))
                }
            }
            continuation.resume(model)
        })
    }
}
