package actions

/** Open the rewards and hear back when they close. */
object RewardsForResultAction : DashboardAction
