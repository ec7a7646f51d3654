package jobs

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.JobData
import org.json.JSONObject

/** A job of the backend's answer as the compose screen shows it: its id, title, status, care type and description. */
class JobDataMapper {
    fun map(job: JSONObject): JobData = JobData(job.optLong("jobId"), job.optString("jobTitle"), job.optString("status"),
        ServiceType.fromServiceId(job.optString("serviceType")), job.optString("jobDescription"))
}
