package jobmatches

import app.AppComponent

/** The caregiver's job matches as the app keeps them: whether a job is one, and the invitation it came with. */
object JobMatchesHelper {
    private val keeper get() = AppComponent.instance.get().jobMatchProvider.keeper

    @JvmStatic
    fun isJobMatch(jobId: Long): Boolean = keeper.jobMatched(jobId)

    @JvmStatic
    fun getJobInvitationId(jobId: Long): String? = keeper.jobInvitationId(jobId)
}
