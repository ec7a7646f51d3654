package jobs

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.JobData
import graphql.GraphQlClient

/** The jobs a seeker can write about: GET message/compose/{seekerId} for the care type, each job mapped. */
class JobsRepository(private val client: GraphQlClient, private val mapper: JobDataMapper, val remote: FragmentCallback) {
    fun composeJobs(seekerId: String, serviceType: ServiceType, loaded: (ArrayList<JobData>) -> Unit) {
        client.send("message/compose/$seekerId", mapOf("serviceType" to ServiceType.toServiceId(serviceType)), null) { data, _, _ ->
            val list = data?.optJSONArray("jobs")
            loaded(ArrayList((0 until (list?.length() ?: 0)).map { mapper.map(list!!.getJSONObject(it)) }))
        }
    }
}
