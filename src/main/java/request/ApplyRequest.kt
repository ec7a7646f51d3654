package request

import network.CareRequestGroup

/**
 * A caregiver's application to a job as the Hoopla apply screen sends it: the job, the job-match invitation it answers
 * (empty for none), the member, the message, where the job was found, the cover letter (resume) and the message shown
 * with it, on the screen's request group.
 */
data class ApplyRequest(
    val jobId: Long,
    val jobMatchInvitationId: String,
    val memberId: Int,
    val message: String,
    val contextId: String,
    val coverLetter: String?,
    val displayMessage: String,
    val group: CareRequestGroup
)
