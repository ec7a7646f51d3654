package interaction

/** Add or change the profile photo. */
object PhotoAction : InteractionData
