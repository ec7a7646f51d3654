package app.core.profile.state

/** Whether the family can pay the caregiver shown through the app: the caregiver opted in to payments, or not. */
sealed class PaymentState {
    object Ready : PaymentState()
    object Unavailable : PaymentState()
}
