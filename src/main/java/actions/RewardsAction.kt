package actions

/** Open the rewards. */
object RewardsAction : DashboardAction
