package actions

/** Verify the member's phone number. */
object VerifyNumberAction : DashboardAction
