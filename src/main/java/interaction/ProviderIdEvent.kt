package interaction

/** Open the profile of the caregiver with this id (0 where the card has none). */
class ProviderIdEvent(val providerId: Long) : InteractionData
