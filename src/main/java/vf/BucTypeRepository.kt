package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import network.ApiRequest

/**
 * The backup-care type data source the care-type view model is built with: the member's backup-care plan as the
 * server keeps it (enterprise/buc/plan, the stand-in's own name).
 */
class BucTypeRepository {

    /** [done] hears the days of backup care the plan has left, or null when the server gives no plan. */
    fun loadDaysRemaining(done: (Int?) -> Unit) {
        ApiRequest("enterprise/buc/plan", 1).send(ResponseCallback { json, status, _, _ ->
            val plan = json?.optJSONObject("data")?.optJSONObject("plan")
            done(if (status == ServerStatus.OK && plan != null) plan.optString("daysRemaining").toIntOrNull() else null)
        })
    }
}
