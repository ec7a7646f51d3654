package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A yes/no attribute (checkbox, toggle, ...): its "value" member, false when absent, and its
 * presentation.
 */
class AttributeValueBoolean(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    var mValue: Boolean = jsonObject.optBoolean("value", false)

    /** Sent with the page under the attribute's id. */
    override fun toJSON(json: JSONObject): JSONObject {
        json.put(mId, mValue)
        return json
    }
}
