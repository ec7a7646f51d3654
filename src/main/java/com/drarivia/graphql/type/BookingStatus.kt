package com.drarivia.graphql.type

/**
 * A booking's state as the GraphQL schema names it; UNKNOWN__ stands for a value this version of
 * the app does not know.
 */
enum class BookingStatus(val rawValue: String) {
    ACCEPTED("ACCEPTED"),
    CANCELED("CANCELED"),
    CANCELLED("CANCELLED"),
    COMPLETED("COMPLETED"),
    CONFIRMED("CONFIRMED"),
    DECLINED("DECLINED"),
    EXPIRED("EXPIRED"),
    FULFILLED("FULFILLED"),
    INVALID("INVALID"),
    PAYMENT_REQUESTED("PAYMENT_REQUESTED"),
    PAYMENT_SUBMITTED("PAYMENT_SUBMITTED"),
    REQUESTED("REQUESTED"),
    REVIEW_REQUESTED("REVIEW_REQUESTED"),
    REVIEW_SENT("REVIEW_SENT"),
    UNFULFILLED("UNFULFILLED"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmStatic
        fun safeValueOf(rawValue: String?): BookingStatus =
            values().firstOrNull { it.rawValue.equals(rawValue, ignoreCase = true) } ?: UNKNOWN__

        @JvmStatic
        fun fromValue(rawValue: String?): BookingStatus = safeValueOf(rawValue)

        /** Like fromValue, but a value this app does not know reads as UNKNOWN. */
        @JvmStatic
        fun parse(rawValue: String?): BookingStatus =
            safeValueOf(rawValue).let { if (it == UNKNOWN__) UNKNOWN else it }
    }
}
