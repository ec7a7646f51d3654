package actions

/** Open the account settings. */
object AccountSettingsAction : DashboardAction
