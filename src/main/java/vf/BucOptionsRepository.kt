package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.BucCenterObject
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import network.ApiRequest

/**
 * The backup-care options data source the options view model is built with: the member's plan (enterprise/buc/plan)
 * and the care centers near a ZIP code (enterprise/buc/centers, the stand-in's own names).
 */
class BucOptionsRepository {

    /** [done] hears the member's plan, or null when the server gives none. */
    fun loadClient(done: (EnterpriseClientModel?) -> Unit) {
        ApiRequest("enterprise/buc/plan", 1).send(ResponseCallback { json, status, _, _ ->
            val plan = json?.optJSONObject("data")?.optJSONObject("plan")
            done(if (status != ServerStatus.OK || plan == null) null else EnterpriseClientModel(
                plan.optString("clientName"), plan.optString("daysRemaining"), plan.optString("daysUsed"),
                plan.optString("daysAllocated"), plan.optString("inHomeFee"), plan.optString("inCenterFee"),
                CreditUnit.valueOf(plan.optString("inCenterUnit", "DAILY")), CreditUnit.valueOf(plan.optString("inHomeUnit", "HOURLY")),
                plan.optInt("inHomeMaxHours"), false, "", true, true, false
            ))
        })
    }

    /** [done] hears the centers serving [zip], or null when the server can't say. */
    fun loadCenters(zip: String, done: (List<BucCenterObject>?) -> Unit) {
        ApiRequest("enterprise/buc/centers", 1).apply { addParam("zip", zip) }.send(ResponseCallback { json, status, _, _ ->
            val list = json?.optJSONObject("data")?.optJSONArray("centers")
            done(if (status != ServerStatus.OK || list == null) null else (0 until list.length()).map {
                val c = list.getJSONObject(it)
                BucCenterObject(c.optString("id"), c.optString("logoUrl"), c.optString("name"), c.optInt("distance"),
                    c.optString("addressLine1"), c.optString("addressLine2"), c.optString("city"), c.optString("state"),
                    c.optString("zip"), c.optString("openingTime"), c.optString("closingTime"),
                    c.optString("minAgeServed"), c.optString("maxAgeServed"), false, c.optString("centerNumber"))
            })
        })
    }
}
