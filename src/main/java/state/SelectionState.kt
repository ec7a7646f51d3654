package state

/** What the family says applies to them, on the "select anything that applies" step. */
data class SelectionState(val workFromHome: Boolean, val hasPets: Boolean, val smokeFreeHome: Boolean)

/** What the family asks of the caregiver, on the same step. */
data class FilterState(
    val hasCar: Boolean,
    val nonSmoker: Boolean,
    val comfortableWithPets: Boolean,
    val cprTrained: Boolean,
    val doesChores: Boolean
)
