package actions

/** Show the membership options. */
object MembershipAction : DashboardAction
