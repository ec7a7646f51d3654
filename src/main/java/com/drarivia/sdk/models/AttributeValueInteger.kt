package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A whole-number attribute (stepper, slider, text field): its "value", Int.MAX_VALUE when it has
 * none (shown as empty), the "min"/"max"/"interval" constraints (null without a "constraints"
 * object) and its presentation.
 */
class AttributeValueInteger(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    val mSubLabel: String = jsonObject.optString("subLabel")

    @Transient
    private val constraints: JSONObject? = jsonObject.optJSONObject("constraints")

    val mMinValue: Int? = constraints?.optInt("min")
    val mMaxValue: Int? = constraints?.optInt("max")
    val mInterval: Int? = constraints?.optInt("interval")

    var mValue: Int = jsonObject.optInt("value", Int.MAX_VALUE)

    /** Sent with the page under the attribute's id; an attribute without a value sends none. */
    override fun toJSON(json: JSONObject): JSONObject {
        if (mValue != Int.MAX_VALUE) json.put(mId, mValue)
        return json
    }
}
