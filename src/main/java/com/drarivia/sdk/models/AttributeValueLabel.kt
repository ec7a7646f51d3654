package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A read-only text attribute: its text is the "value" member and its look comes from the
 * "presentation" object.
 */
class AttributeValueLabel(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    val mValue: String = jsonObject.optString("value")
}
