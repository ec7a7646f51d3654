package com.drarivia.graphql.type

/** The kind of job a booking belongs to, as the GraphQL schema names it. */
enum class JobType(val rawValue: String) {
    NONE("NONE"),
    ONE_TIME("ONE_TIME"),
    IB_ONE_TIME_CARE("IB_ONE_TIME_CARE"),
    IB_RECURRING_CARE("IB_RECURRING_CARE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String?): JobType =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
