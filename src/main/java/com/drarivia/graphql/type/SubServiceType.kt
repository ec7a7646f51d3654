package com.drarivia.graphql.type

/** The pet-care sub-service of a booking, as the GraphQL schema names it. */
enum class SubServiceType(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    BOARDING("BOARDING"),
    DOG_WALKING("DOG_WALKING"),
    PET_DAYCARE("PET_DAYCARE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String?): SubServiceType =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
