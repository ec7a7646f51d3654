package app.main.enrollment.datasource

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel
import org.json.JSONObject

/** Hears the number of caregivers near a ZIP code (enrollment/provider/count) and puts it in the data source. */
class ProviderCountCallback(private val dataSource: SeekerEnrollmentAttributesViewModel.DataSource) : ResponseCallback {
    override fun onResponse(json: JSONObject?, status: ServerStatus, field: String?, message: String?) {
        if (status == ServerStatus.OK) {
            dataSource.providerCountData.value = json?.optJSONObject("data")?.optInt("count") ?: 0
        }
    }
}
