package qualifications

/** What the family asks of its ideal caregiver, when posting a job. */
data class CaregiverQualifications(
    val comfortableWithPets: Boolean,
    val ownTransportation: Boolean,
    val nonSmoker: Boolean,
    val firstAid: Boolean,
    val cpr: Boolean,
    val collegeDegree: Boolean,
    val vaccinated: Boolean,
    val specialNeedsExperience: Boolean
)
