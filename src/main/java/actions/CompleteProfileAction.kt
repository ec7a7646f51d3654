package actions

/** Complete the member's profile. */
object CompleteProfileAction : DashboardAction
