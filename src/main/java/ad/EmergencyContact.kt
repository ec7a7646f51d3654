package ad

/** One of the two emergency contacts a backup-care booking needs. */
data class EmergencyContact(
    var firstName: String = "",
    var lastName: String = "",
    var phoneNumber: String = "",
    var relationship: RelationshipType? = null
)
