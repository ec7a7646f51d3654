package interaction

/** Open the reviews: a caregiver asks families for reviews (DashboardFragment.handleAction). */
object ReviewAction : actions.DashboardAction
