package wk

/** What the job-apply success screen tells: RecommendedJobs when several recommended jobs were applied to at once. */
enum class ApplyMessageType {
    RecommendedJobs
}
