package actions

/** Collapse or expand the dashboard's header. */
class CollapseHeaderAction(val collapsed: Boolean) : DashboardAction
