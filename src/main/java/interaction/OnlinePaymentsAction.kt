package interaction

/** Set up accepting online payments. */
object OnlinePaymentsAction : InteractionData
