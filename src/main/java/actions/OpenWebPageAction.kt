package actions

/** Open a page in the app's web screen under a title. */
class OpenWebPageAction(val titleRes: Int, val url: String) : DashboardAction
