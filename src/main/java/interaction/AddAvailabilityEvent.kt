package interaction

/** Add the caregiver's availability (the booking and availability card's CTA). */
object AddAvailabilityEvent : InteractionData
