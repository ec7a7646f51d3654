package interaction

/** Open the reviews. */
object ReviewAction : InteractionData
