/*
 * Holds error messages grouped by key, each key mapping to a list of strings.
 */
package com.drarivia.graphql.apollo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CareErrorGroup(
    val errors: Map<String, List<String>>?
) {
    companion object {
        fun withMessage(message: String): CareErrorGroup {
            // The message is stored under an empty key, so getGeneralError, which looks up
            // "general", returns null for groups built here.
            return CareErrorGroup(mapOf("" to listOf(message)))
        }
    }
}
