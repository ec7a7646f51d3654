package com.drarivia.graphql.type

/** Who acted on a booking (for example who cancelled it), as the GraphQL schema names it. */
enum class ActorRole(val rawValue: String) {
    CAREGIVER("CAREGIVER"),
    CSR("CSR"),
    SEEKER("SEEKER"),
    SYSTEM("SYSTEM"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String?): ActorRole =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
