package actions

/** Open one of the seeker's own jobs. */
class ViewSeekerJobAction(val jobId: Long, val jobServiceId: String) : DashboardAction
