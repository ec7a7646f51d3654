/*
 * Holds an interest range with its unit type and source, filled by Moshi through the primary
 * constructor or from an org.json object, and written back by toJSON. The range is kept as
 * strings, but both directions parse it as a float and drop the fraction, so "12.9" is read as
 * "12" and written as 12.
 */
package com.drarivia.scheduling.models

import android.text.TextUtils

import com.squareup.moshi.Json

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

data class InterestDetails(
    @Json(name = "max") var max: String?,
    @Json(name = "min") var min: String?,
    @Json(name = "unitType") var unitType: String?,
    @Json(name = "source") var source: String? = null,
) : Serializable {

    /**
     * A missing, blank or literal "null" max or min stays an empty string; non-numeric text makes
     * toFloat throw NumberFormatException.
     */
    constructor(data: JSONObject) : this("", "", "", "") {
        data.optString("max", null)?.let {
            if (!it.isBlank() && it != "null") {
                max = it.toFloat().toInt().toString()
            }
        }
        data.optString("min", null)?.let {
            if (!it.isBlank() && it != "null") {
                min = it.toFloat().toInt().toString()
            }
        }
        unitType = data.optString("unitType")
        source = data.optString("source")
    }

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        return JSONObject().apply {
            val maxText = max?.trimStart()?.trimEnd()
            // A value that is blank once trimmed is left out rather than parsed.
            if (!TextUtils.isEmpty(maxText)) put("max", max?.toFloat()?.toInt())
            val minText = min?.trimStart()?.trimEnd()
            if (!TextUtils.isEmpty(minText)) put("min", min?.toFloat()?.toInt())
            if (!TextUtils.isEmpty(source)) put("source", source)
            if (!TextUtils.isEmpty(unitType)) put("unitType", unitType)
        }
    }
}
