package com.drarivia.sdk.models

import java.time.LocalDate
import java.time.format.DateTimeParseException
import org.json.JSONObject

/**
 * A date attribute: its "value" and the "min"/"max" constraints, all as "yyyy-MM-dd" days. An
 * absent or unreadable value is null; an absent bound leaves that side open (LocalDate.MIN/MAX).
 */
class AttributeValueDate(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))

    @Transient
    private val constraints: JSONObject? = jsonObject.optJSONObject("constraints")

    var mValue: LocalDate? = day(jsonObject.optString("value"))
    val mMinValue: LocalDate = day(constraints?.optString("min")) ?: LocalDate.MIN
    val mMaxValue: LocalDate = day(constraints?.optString("max")) ?: LocalDate.MAX

    private fun day(text: String?): LocalDate? =
        if (text.isNullOrEmpty()) null else try {
            LocalDate.parse(text)
        } catch (e: DateTimeParseException) {
            null
        }
}
