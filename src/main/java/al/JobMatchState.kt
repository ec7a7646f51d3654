package al

/** What the job view reported for the job match last opened: nothing yet, dismissed or applied to. */
enum class JobMatchState {
    JOB_MATCH_NONE,
    JOB_MATCH_DISMISSED,
    JOB_MATCH_APPLIED,
}
