package interaction

/** Update the caregiver's fever-check status; healthStatus is the status the banner shows (as the server sends it). */
class CovidStatusClickEvent(val healthStatus: String) : InteractionData
