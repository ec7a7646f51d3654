package interaction

/** Manage the member's jobs (the post-match card's call to action). */
object ManageJobsAction : InteractionData
