package interaction

/** Search caregivers for a job without applicants: the job's id and service id ("" where unknown). */
class ServiceEvent(val jobId: Long, val serviceId: String) : InteractionData
