package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * One choice of a list attribute: its id and label, whether it is picked ("value", false when
 * absent) and the action it dispatches when tapped ("action", "" when absent).
 */
class AttributeValueListItem(jsonObject: JSONObject) : Attribute(jsonObject) {
    var mValue: Boolean = jsonObject.optBoolean("value", false)
    val mAction: String = jsonObject.optString("action")
}
