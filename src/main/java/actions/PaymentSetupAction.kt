package actions

/** Set up payments, or see the setup's status while it is pending. */
object PaymentSetupAction : DashboardAction
