package com.drarivia.sdk.caremodules

/**
 * Where a review request stands, as the API writes it; NONE for no request or an unknown value.
 */
enum class ReviewStatus(val value: String) {
    NONE(""),
    REQUESTED("REQUESTED"),
    RESPONSE_FAILED("RESPONSE_FAILED"),
    COMPLETED("COMPLETED"),
    CANCELLED("CANCELLED"),
    INACTIVE("INACTIVE");

    companion object {
        @JvmStatic
        fun getReviewStatus(value: String): ReviewStatus = values().firstOrNull { it.value == value } ?: NONE
    }
}
