package interaction

/** Edit the availability. */
object AvailabilityAction : InteractionData
