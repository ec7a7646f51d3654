package actions

/** Open the payments hub. */
object ManagePaymentsAction : DashboardAction
