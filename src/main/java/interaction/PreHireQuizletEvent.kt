package interaction

/** Start the pre-hire quizlet of a job with applicants. */
object PreHireQuizletEvent : InteractionData
