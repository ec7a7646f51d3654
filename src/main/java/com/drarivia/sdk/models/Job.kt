/*
 * Reads optional minute-precision datetimes from JSON objects and defines two job category
 * strings.
 */
package com.drarivia.sdk.models

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject

internal fun JSONObject.optStringToDateTime(name: String) : LocalDateTime? {
    // an empty string means the value is missing
    val datetime = optString(name).takeIf { it != "" }
    return datetime?.let {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
        // A value in another layout, such as one with seconds added, makes parse throw
        // DateTimeParseException instead of returning null.
        LocalDateTime.parse(it, formatter)
    }
}

const val JOB_CATEGORY_INDIVIDUAL   = "Individual"
const val JOB_CATEGORY_COMPANY      = "Company"
