package actions

/** Open the member's profile. */
object MemberProfileAction : DashboardAction
