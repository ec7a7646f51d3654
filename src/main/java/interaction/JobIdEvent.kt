package interaction

/** Confirm the hire for a job (0 where the card has none). */
class JobIdEvent(val jobId: Long) : InteractionData
