package no

/** A cat's age group, as the pet-care lead asks it (the dogs' groups are care.model.DogAgeGroup). */
enum class CatAge {
    KITTEN,
    ADULT,
    SENIOR
}
