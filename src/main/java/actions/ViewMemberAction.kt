package actions

/** Open a member's profile; source names the card. */
class ViewMemberAction(val memberId: String, val source: String) : DashboardAction
