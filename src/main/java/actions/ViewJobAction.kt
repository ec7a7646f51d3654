package actions

/** Open a job; a caregiver outside the job's service sees the other-service job screen unless openDirectly. */
class ViewJobAction(val jobId: Long, val serviceId: String, val openDirectly: Boolean) : DashboardAction
