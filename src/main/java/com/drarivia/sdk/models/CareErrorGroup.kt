/*
 * Holds error messages keyed by field name; withMessage files a single message under an empty key.
 */
package com.drarivia.sdk.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CareErrorGroup(
        val errors: Map<String, List<String>>?
) {
    companion object {
        fun withMessage(message: String) =
                CareErrorGroup(mapOf<String, List<String>>(
                        Pair("", listOf(message))))
    }
}
