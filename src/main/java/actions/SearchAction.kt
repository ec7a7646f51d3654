package actions

/** Search caregivers (a seeker) or open the job feed (a caregiver). */
object SearchAction : DashboardAction
