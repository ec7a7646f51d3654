package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A button or action row: its label and sub-label, the action it dispatches ("action"), whether
 * the page's attributes must validate before it is enabled ("validateAttributes"), and its
 * presentation. Absent members read as "" and false.
 */
class AttributeValueAction(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    val mSubLabel: String = jsonObject.optString("subLabel")
    val mAction: String = jsonObject.optString("action")
    var mValidateAttributes: Boolean = jsonObject.optBoolean("validateAttributes", false)
}
