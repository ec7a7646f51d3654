package com.drarivia.graphql.type

/** How a booking is paid, as the GraphQL schema names it. */
enum class PaymentMode(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String?): PaymentMode =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
