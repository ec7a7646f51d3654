package wk

/** What the Hoopla recommended jobs screen is opened with: the job just applied to and its seeker, care type and cover letter. */
data class RecommendedJobsArgs(
    val seekerName: String,
    val serviceId: String,
    val coverTemplate: String,
    val contextId: String,
    val jobId: Long
)
