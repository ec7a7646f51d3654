package actions

/** Open the payment methods (the payments hub). */
object PaymentMethodsAction : DashboardAction
