package discovery

/** What a caregiver did with a job found in discovery. */
enum class JobAction { VIEWED, APPLIED }
