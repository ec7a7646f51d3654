package interaction

/** Open the caregivers the seeker viewed lately. */
object RecentlyViewedTag : InteractionData
