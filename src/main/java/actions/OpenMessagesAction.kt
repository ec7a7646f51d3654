package actions

/** Open the messages tab of the home shell. */
object OpenMessagesAction : DashboardAction
