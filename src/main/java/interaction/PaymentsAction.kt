package interaction

/** Open the payments. */
object PaymentsAction : InteractionData
