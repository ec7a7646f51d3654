package interaction

/** Open the manage-your-caregivers menu. */
object PostMatchMenuEvent : InteractionData
