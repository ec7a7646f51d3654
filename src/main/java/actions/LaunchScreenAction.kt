package actions

/** Open the screen the server names. */
class LaunchScreenAction(val screen: String) : DashboardAction
