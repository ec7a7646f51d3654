package caregiver

/** The "your ideal caregiver is" step as shown: the six qualities picked or not, the note, and its length. */
data class IdealCaregiverState(val picked: List<Boolean>, val note: String, val noteLength: Int)
