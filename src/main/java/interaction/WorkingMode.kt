package interaction

/** Start the pre-hire quizlet of a job without applicants. */
object WorkingMode : InteractionData
