package interaction

/** Open the caregiver's availability summary (update or unhide availability). */
object ShowAvailabilitySummaryAction : InteractionData
