/*
 * Specializes the range attribute for whole numbers, the factory's pick for CURRENCY and INTEGER:
 * values are held as integer strings and written back as ints.
 */
package com.drarivia.sdk.models

import com.bumptech.glide.e_2
import org.json.JSONObject

class AttributeValueRangeInt(@Transient private val jsonObject: JSONObject) :
    AttributeValueRange(jsonObject) {

    val minValue: Int?
    val maxValue: Int?
    val interval: Int?

    init {
        minValue = constraints?.optInt("min")
        maxValue = constraints?.optInt("max")
        interval = constraints?.optInt("interval")
    }

    /**
     * Drops a trailing ".0" so "10.0" parses as 10, then returns the list from e_2.valuesInSteps
     * unchanged.
     */
    override fun getRangeBarValues(): List<String> {
        val start = mMinValue?.removeSuffix(".0")?.toInt()
        val end = mMaxValue?.removeSuffix(".0")?.toInt()
        val space = mInterval?.removeSuffix(".0")?.toInt()
        val list = e_2.valuesInSteps(start, end, space)
        return list
    }

    override fun populateRangeValues() {
        // A null "value" object leaves these null, and a missing key gives
        // "0".
        mLowerValue = value?.optInt("lowerValue")?.toString()
        mHigherValue = value?.optInt("higherValue")?.toString()
    }

    override fun rangeJson(): JSONObject {
        val json = JSONObject()
        json.put("lowerValue", mLowerValue?.toDouble()?.toInt())
        json.put("higherValue", mHigherValue?.toDouble()?.toInt())
        return json
    }
}
