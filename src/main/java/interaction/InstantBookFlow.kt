package interaction

/** Start the instant-book flow with the member's care credits (the rewards card). */
object InstantBookFlow : InteractionData
