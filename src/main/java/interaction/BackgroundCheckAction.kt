package interaction

/** Get a background check. */
object BackgroundCheckAction : InteractionData
