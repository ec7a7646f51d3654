package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONObject

/**
 * This class represents a Range ('MinMax') value type for an Attribute.
 */
open class AttributeValueRange(@Transient private val jsonObject: JSONObject) :
    Attribute(jsonObject) {

    val mValueType = ValueType.valueType(jsonObject.optString("valueType"))
    val mSubLabel: String = jsonObject.optString("subLabel")

    @Transient
    val value = jsonObject.optJSONObject("value")

    /**
     * Filled by populateRangeValues() from the first init block, so subclasses overriding it run
     * before their own properties are initialized; they may only use fields of this class declared
     * above that block.
     */
    var mLowerValue: String? = null
    var mHigherValue: String? = null

    init {
        // Runs before mPresentation and the constraint fields are assigned, so
        // populateRangeValues() must not read them.
        populateRangeValues()
    }

    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))

    // Constraints
    @Transient
    val constraints = jsonObject.optJSONObject("constraints")

    var mMinValue: String? = null
    var mMaxValue: String? = null
    val mInterval: String?

    init {
        // optString returns "" for a missing key, so these are null only when "constraints" is
        // absent; checkRange() skips a blank bound.
        mMinValue = constraints?.optString("min")
        mMaxValue = constraints?.optString("max")
        mInterval = constraints?.optString("interval")
    }

    /**
     * @return an empty string if the set values are within limit, the error otherwise
     */
    open fun checkRange(): String? {
        // A missing lower or higher value counts as 0, e.g. min "5" rejects an unset lower value
        // but max "10" accepts an unset higher one.
        mMinValue?.takeIf { it.isNotBlank() }?.toFloat()?.let { min ->
            if ((mLowerValue?.toFloat() ?: 0f) < min) {
                return error
            }
        }
        mMaxValue?.takeIf { it.isNotBlank() }?.toFloat()?.let { max ->
            if ((mHigherValue?.toFloat() ?: 0f) > max) {
                return error
            }
        }
        return ""
    }

    /**
     *  Creates range of options depending on min, max, interval
     */
    open fun getRangeBarValues(): List<String> {
        var values = listOf<String>()

        // Empty list rather than a loop with no bounds or step.
        if (mMinValue.isNullOrBlank() || mMaxValue.isNullOrBlank() || mInterval.isNullOrBlank()) {
            return values
        } else {
            val _values: MutableList<String> = mutableListOf()

            val min = mMinValue!!.toBigDecimal()
            val max = mMaxValue!!.toBigDecimal()
            val interval = mInterval!!.toBigDecimal()

            // An interval of zero or below never ends the loop.
            var start = min
            while (start <= max) {
                _values.add(start.toFloat().toString())
                start += interval
            }
            values = _values
        }
        return values
    }

    override fun isValid(): String? {
        if (constraints != null) {
            // With constraints present both ends must be set; without constraints any value
            // passes.
            return if (!TextUtils.isEmpty(mLowerValue) && !TextUtils.isEmpty(mHigherValue)) {
                checkRange()
            } else {
                return error
            }
        }
        return ""
    }

    /**
     *  Sets the slider values if they exist
     */
    open fun populateRangeValues() {
        // optString yields "" for a missing key, so a present "value" object never leaves these
        // null.
        mLowerValue = value?.optString("lowerValue")
        mHigherValue = value?.optString("higherValue")
        if (mValueType == ValueType.FLOAT) {
            // An empty string also gets ".0" appended here, giving ".0".
            if (mLowerValue != null && !mLowerValue!!.contains(".")) {
                mLowerValue += ".0"
            }
            if (mHigherValue != null && !mHigherValue!!.contains(".")) {
                mHigherValue += ".0"
            }
        }
    }

    /**
     *  returns range value json
     */
    open fun rangeJson(): JSONObject {
        val json = JSONObject()
        json.put("lowerValue", mLowerValue)
        json.put("higherValue", mHigherValue)
        return json
    }

    /**
     * This method fills a JSON with the saved range values.
     * @return the JSONObject filled with the attribute's values.
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        // The range is nested under the attribute id, e.g. {"id": {"lowerValue": "1.0",
        // "higherValue": "5.0"}}.
        jsonObject.put(mId, rangeJson())
        return jsonObject
    }

    /**
     * @return the JSONObject representing the instance attributes
     */
    override fun toSerializable(): JSONObject {
        val json = super.toSerializable()

        if (constraints != null) {
            val constraints = JSONObject()
            constraints.put("min", mMinValue)
            constraints.put("max", mMaxValue)
            constraints.put("interval", mInterval)
            json.put("constraints", constraints)
        }

        json.put("value", rangeJson())
        json.put("valueType", mValueType.value)
        json.put("presentation", mPresentation.toSerializable())
        return json
    }

    /**
     * This method updates current value with a new value.
     * The provided value overrides the current value only if the current AttributeValueRange mId
     * is equal to the mId parameter of the AttributeValueRange.
     * @param id: Attribute id to identify which AttributeValueRange has to be updated
     * @param value: New value
     */
    override fun update(id: String, value: String) {
        if (mId == id) {
            // The value string must be a JSON object; a missing key becomes "" rather than keeping
            // the old value.
            mLowerValue = JSONObject(value).optString("lowerValue")
            mHigherValue = JSONObject(value).optString("higherValue")
        }
    }

    companion object Factory {
        /**
         * Picks the subclass by "valueType": currency and integer share the integer variant, time
         * has its own, everything else uses the float/string base class.
         */
        fun attributeRange(jsonObject: JSONObject): AttributeValueRange {
            return when (ValueType.valueType(jsonObject.optString("valueType"))) {
                ValueType.CURRENCY, ValueType.INTEGER -> {
                    AttributeValueRangeInt(jsonObject)
                }
                ValueType.TIME -> {
                    AttributeValueRangeTime(jsonObject)
                }
                else -> {
                    AttributeValueRange(
                        jsonObject
                    )
                }
            }
        }
    }
}
