/*
 * Maps single-letter job status codes to enum values. Blank input, the literal "null", or an
 * unknown code gives NONE.
 */
package com.drarivia.sdk.models

enum class JobStatus(val value: String) {
    NONE(""),
    OPEN("O"),
    CLOSED("C"),
    SUSPENDED("S");

    companion object Factory {
        fun jobStatus(value: String): JobStatus {
            return if (!value.isBlank() && value != "null") {
                JobStatus.values().firstOrNull { it.value == value } ?: JobStatus.NONE
            } else {
                JobStatus.NONE
            }
        }
    }
}
