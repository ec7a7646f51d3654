package interaction

/** Verify the mobile number. */
object VerifyNumberEvent : InteractionData
