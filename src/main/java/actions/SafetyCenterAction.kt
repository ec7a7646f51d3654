package actions

/** Open the safety center. */
object SafetyCenterAction : DashboardAction
