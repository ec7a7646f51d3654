package discovery

/** Where a job came from: the job search, or a nanny lead (a job-match invitation). */
enum class JobType { SD_JOBS, NANNY_LEADS_JOBS }
