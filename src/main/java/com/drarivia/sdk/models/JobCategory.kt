/*
 * Names job categories and looks them up from their text.
 */
package com.drarivia.sdk.models

enum class JobCategory(
    val value: String,
) {
    NONE(""),
        GENERAL("GENERAL"),
        CARE_ON_CALL("CARE_ON_CALL");

    /** The category's value, as the classic compose screen reads it. */
    @JvmField val id: String = value

    companion object Factory {
        fun jobCategory(value: String): JobCategory {
            // Blank input or the literal text null gives NONE, as does text that matches no
            // category. Matching is case-sensitive, so "general" gives NONE.
            if (value.isBlank() || value == "null") {
                return NONE
            }
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return NONE
        }
    }
}
