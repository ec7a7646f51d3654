package actions

/** Open a page in the browser. */
class OpenUrlAction(val url: String) : DashboardAction
