/*
 * Holds a max, a min and a unit type, which are read from JSON and written back by toJSON. The
 * bounds are kept as strings but normalized to whole numbers. The constructor truncates decimals,
 * toJSON writes the bounds as integers, and blank bounds are left out.
 */
package com.drarivia.sdk.models

import android.text.TextUtils

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class InterestDetails(data: JSONObject) :
    Serializable {
    private var max: String? = null
    /**
     * min starts as an empty string while max starts as null, and toJSON skips both.
     */
    private var min: String? = ""
    private var unitType: String? = null
    fun getMax(): String? {
        return max
    }

    fun setMax(max: String?) {
        this.max = max
    }

    fun getMin(): String? {
        return min
    }

    fun setMin(min: String?) {
        this.min = min
    }

    fun getUnitType(): String? {
        return unitType
    }

    fun setUnitType(unitType: String?) {
        this.unitType = unitType
    }

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        val `object` = JSONObject()
        if (!TextUtils.isEmpty(
                max?.trimEnd()?.trimStart()
            )
        ) {
            // Values that are empty after trimming are left out, and "40.9" is written as 40. A
            // non-numeric string passed to setMax throws NumberFormatException here.
            `object`.put("max", if (max != null) max!!.toFloat().toInt() else null)
        }
        if (!TextUtils.isEmpty(
                min?.trimEnd()?.trimStart()
            )
        ) {
            `object`.put("min", if (min != null) min!!.toFloat().toInt() else null)
        }
        // unitType is written on every call, and putting a null value removes the key.
        `object`.put("unitType", unitType)
        return `object`
    }

    init {
        // The null fallback gives null for a missing key, so a missing, blank or literal null
        // value leaves the field at its default.
        var max = data.optString("max", null)
        var min = data.optString("min", null)
        if (max != null && !max.isBlank() && max != "null") {
            // This truncates toward zero, so "12.7" becomes "12". A non-numeric value makes the
            // constructor throw NumberFormatException.
            max = max.toFloat().toInt().toString()
            this.max = max
        }
        if (min != null && !min.isBlank() && min != "null") {
            min = min.toFloat().toInt().toString()
            this.min = min
        }
        // A missing unitType becomes an empty string, not null.
        unitType = data.optString("unitType")
    }
}
