package jobsearch

/** The seeker's job searches, as the guided home is given them. */
interface JobSearchRepository
