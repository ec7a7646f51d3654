package interaction

/** Start the flow that pays a caregiver (the rewards card). */
object SendPaymentFlow : InteractionData
