package actions

/** Send feedback. */
object FeedbackAction : DashboardAction
