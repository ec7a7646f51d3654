package interaction

/** Open a job's applicants by its id and title (0 and "" where the card has no job). */
class JobTitleEvent(val jobId: Long, val jobTitle: String) : InteractionData
