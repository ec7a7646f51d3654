package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * One choice of a list attribute: its id, label and sub-label, its icon ("icon"), whether it is
 * picked ("value", false when absent) and the action it dispatches when tapped ("action"). Absent
 * texts read as "".
 */
class AttributeValueListItem(jsonObject: JSONObject) : Attribute(jsonObject) {
    var mValue: Boolean = jsonObject.optBoolean("value", false)
    val mAction: String = jsonObject.optString("action")
    val mSubLabel: String = jsonObject.optString("subLabel")
    val mIconType: IconType = IconType.Factory.iconType(jsonObject.optString("icon"))
}
