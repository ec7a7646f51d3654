package actions

/** Post a job, picking its kind first. */
object PostJobAction : DashboardAction
