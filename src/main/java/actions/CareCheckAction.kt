package actions

/** Open CareCheck; pending when a check awaits the member. */
class CareCheckAction(val pending: Boolean) : DashboardAction
