package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A step progress bar: the current step is the "value" member (0 when absent) and the number of
 * steps the "max" constraint (null when there is no "constraints" object).
 */
class AttributeValueProgressBar(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mMaxValue: Int? = jsonObject.optJSONObject("constraints")?.optInt("max")
    val mValue: Int = jsonObject.optInt("value", 0)
}
