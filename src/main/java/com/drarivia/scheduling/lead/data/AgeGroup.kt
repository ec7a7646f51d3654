package com.drarivia.scheduling.lead.data

/**
 * The children's age bands a caregiver takes and a lead asks for, youngest first (months: under 12, 12-47, 48-71,
 * 72-143, 144 and more). Parcels and the server carry them by name.
 */
enum class AgeGroup {
    NEWBORN,
    TODDLER,
    EARLY_SCHOOL,
    ELEMENTARY_SCHOOL,
    TEEN
}
