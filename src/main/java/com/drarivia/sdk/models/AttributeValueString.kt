package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

/**
 * Class that represents an attributed used to obtain a string value
 */
open class AttributeValueString(@Transient private val jsonObject: JSONObject) : Attribute(jsonObject) {

    /**
     * optString gives "" when "value" is absent, so mValue starts out non-null.
     */
    var mValue: String = jsonObject.optString("value")
    var mAutoComplete: Boolean = jsonObject.optBoolean("autoComplete", false)
    val mToolTip: String = data.optString("toolTip", "") ?: ""
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    @Transient private val constraints: JSONObject? = jsonObject.optJSONObject("constraints")
    @Transient val constraintsExceptions: JSONObject? = jsonObject.optJSONObject("constraintsExceptions")

    val mMinValue: Int?
    val mMaxValue: Int?
    val mValidation: Validation
    private val mMinException: String
    private val mMaxException: String
    val mEmptyException: String
    @Transient private val validationErrorJSON: JSONArray
    val mValidationErrors = HashMap<String, String>()

    init {
        // A missing constraints object or a missing key falls back to 0 for min and Int.MAX_VALUE
        // for max, so neither bound ends up null.
        mMinValue = constraints?.optInt("min", 0) ?: 0
        mMaxValue = constraints?.optInt("max", Int.MAX_VALUE) ?: Int.MAX_VALUE
        mValidation =
            Validation.Factory.validation(constraints?.optString("validation") ?: "")

        mMinException = constraintsExceptions?.optString("min") ?: ""
        mMaxException = constraintsExceptions?.optString("max") ?: ""
        mEmptyException = constraintsExceptions?.optString("empty") ?: ""
        validationErrorJSON = constraintsExceptions?.optJSONArray("validation") ?: JSONArray()
        // Maps each exception name to its message. When a name repeats, the later entry replaces
        // the earlier one.
        for (i in 0 until validationErrorJSON.length()) {
            val exception = validationErrorJSON.getJSONObject(i).optString("exception")
            val string = validationErrorJSON.getJSONObject(i).optString("string")
            mValidationErrors[exception] = string
        }
    }

    /**
     * Check if this attribute has a valid value
     *
     * @return An error message or an empty string if all is well
     */
    override fun isValid(): String? {
        // Without constraints nothing is checked, and the last stored error is returned unchanged.
        if (constraints == null) {
            return mError
        }

        // Check for empty value
        if (mValue == null) {
            return error
        }

        // Check empty value exception
        if (mValue.isEmpty() && !TextUtils.isEmpty(mEmptyException)) {
            // The empty-value message applies only when one was configured. Otherwise an empty
            // value goes on to the length checks.
            return mEmptyException
        }

        // Check minimum value constraint
        if (mMinValue != null && mValue.length < mMinValue) {
            // A configured min exception takes precedence over the per-id messages and leaves
            // mError as it was.
            if (!TextUtils.isEmpty(mMinException)) {
                return mMinException
            }
            mError = ""
            if (mMinValueErrorMap[mId] != null) {
                // The bound is formatted into the template, e.g. min 3 with "at least %d
                // characters" gives "at least 3 characters". Bounds are compared against the
                // string length.
                mError = String.format(mMinValueErrorMap[mId]!!, mMinValue)
            }
            // Use single value for all error message
            if (TextUtils.isEmpty(mError)) {
                // Falls back to one shared message per id when no min-specific text was produced.
                mError = mValueErrorMap[mId]
            }
            return mError
        } else if (mMinValue != null) {
            // Passing the min check clears any earlier error, so a stale min message does not
            // survive a corrected value.
            mError = ""
        }

        // Check maximum value constraint
        if (mMaxValue != null && mValue.length > mMaxValue) {
            // Same order as the min check: configured exception, then formatted per-id text, then
            // the shared message.
            if (!TextUtils.isEmpty(mMaxException)) {
                return mMaxException
            }
            if (mMaxValueErrorMap[mId] != null) {
                mError = String.format(mMaxValueErrorMap[mId]!!, mMaxValue)
            }
            // Use single value for all error message
            if (TextUtils.isEmpty(mError)) {
                mError = mValueErrorMap[mId]
            }
            return mError
        } else if (mMaxValue != null) {
            // Passing the max check clears mError, so an empty result means the value is valid.
            mError = ""
        }

        return mError
    }

    /**
     * Update the jsonObject with the value of this attribute
     *
     * @param jsonObject The json object to add to
     * @return The modified jsonObject
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        // Always writes the value, even an empty one, under this attribute's id.
        jsonObject.put(mId, mValue)
        return jsonObject
    }

    /**
     * Create a JSON representation of this class
     *
     * @return A representation of this class in JSON
     */
    override fun toSerializable(): JSONObject {
        val jsonObject = super.toSerializable()
        jsonObject.put("value", mValue)
        jsonObject.put("presentation", mPresentation.toSerializable())
        constraints?.let {
            val constraintsJsonObject = JSONObject()
            // Writes the resolved bounds, so a missing key is serialized as 0 or Int.MAX_VALUE
            // rather than left out.
            constraintsJsonObject.put("min", mMinValue)
            constraintsJsonObject.put("max", mMaxValue)
            constraintsJsonObject.put("validation", it.optString("validation"))
            jsonObject.put("constraints", constraintsJsonObject)
        }
        constraintsExceptions?.let {
            val constraintsExceptionsJsonObject = JSONObject()
            constraintsExceptionsJsonObject.put("min", mMinException)
            constraintsExceptionsJsonObject.put("max", mMaxException)
            constraintsExceptionsJsonObject.put("empty", mEmptyException)
            // Written as the original array of objects, the form the constructor reads.
            constraintsExceptionsJsonObject.put("validation", validationErrorJSON)
            jsonObject.put("constraintsExceptions", constraintsExceptionsJsonObject)
        }
        return jsonObject
    }

    /**
     * Update this attribute to its new value
     *
     * @param id The attribute id to update
     * @param value The new value to which the attribute should be updated
     */
    override fun update(id: String, value: String) {
        // Only the exact id changes; other ids are ignored.
        if (mId == id) {
            mValue = value
        }
    }
}
