/*
 * Lists match levels, each titled with its own name except NONE.
 */
package com.drarivia.sdk.models

enum class MatchType(val title: String) {
    NONE(""),
    PARTIAL_MATCH("PARTIAL_MATCH"),
    FULL_MATCH("FULL_MATCH")
}
