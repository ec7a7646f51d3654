package interaction

/** Review the caregiver (member id) of a finished booking. */
class ReviewProviderEvent(val memberId: Long) : InteractionData
