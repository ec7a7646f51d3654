package actions

/** Open one of the app's deep links. */
class DeepLinkAction(val link: String) : DashboardAction
