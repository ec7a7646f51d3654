package repository

import booking.LeadRemoteDataSource
import com.drarivia.sdk.caremodules.UserSession

/** The sitter request as the preview reads and sends it, through the server's lead calls; only a seeker's session sends one. */
class SchedulingLeadRepository(private val dataSource: LeadRemoteDataSource, private val session: UserSession) {
    suspend fun lead(jobId: String): LeadRemoteDataSource.Answer = dataSource.lead(jobId)

    suspend fun matches(jobId: String): LeadRemoteDataSource.Answer = dataSource.matches(jobId)

    suspend fun sendRequest(jobId: String, message: String, providerUuids: List<String>): LeadRemoteDataSource.Answer =
        dataSource.send(jobId, message, providerUuids)
}
