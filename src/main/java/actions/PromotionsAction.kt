package actions

/** Open the promotions. */
object PromotionsAction : DashboardAction
