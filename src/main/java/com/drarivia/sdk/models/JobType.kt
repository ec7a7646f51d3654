/*
 * Maps job type codes to enum values by whole-string match, so "R24" gives RECURRING_24 and "R"
 * gives RECURRING. Blank, "null" or unknown codes give NONE.
 */
package com.drarivia.sdk.models

enum class JobType(val value: String) {
    NONE(""),
    RECURRING("R"),
    RECURRING_24("R24"),
    ONETIME("O"),
    OCCASIONAL("OC");

    companion object Factory {
        fun jobType(value: String): JobType {
            return if (!value.isBlank() && value != "null") {
                JobType.values().firstOrNull { it.value == value } ?: JobType.NONE
            } else {
                JobType.NONE
            }
        }
    }
}
