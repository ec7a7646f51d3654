package interaction

/** A tap on a job: the job's id and its service id ("" where the card does not know it). */
class JobClickEvent(val jobId: Long, val serviceId: String) : InteractionData
