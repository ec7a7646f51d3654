package actions

/** Edit the member's profile. */
object EditMemberProfileAction : DashboardAction
