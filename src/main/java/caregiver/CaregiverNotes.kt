package caregiver

/** What else the family tells the caregiver of a posted job: the notes picked, and its own words. */
data class CaregiverNotes(val notes: List<String>, val text: String)
