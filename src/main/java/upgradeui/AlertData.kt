package upgradeui

/** An alert the seeker upgrade screen shows: its title and message. */
data class AlertData(val title: String, val message: String?)
