package interaction

/** Post a job (the hiring card of a seeker with no job). */
object ApplicationType : InteractionData
