package interaction

/** Open the seeker's favorite caregivers. */
object FavoritesTag : InteractionData
