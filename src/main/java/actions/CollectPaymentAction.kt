package actions

/** Collect a payment (a caregiver's account). */
object CollectPaymentAction : DashboardAction
