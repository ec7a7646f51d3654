package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A list of choices: the items of its "value" array (each an [AttributeValueListItem]), whether
 * several may be picked ("multiselect"), its sub, hint and add-button labels and its presentation.
 * Absent members read as false and "".
 */
class AttributeValueList(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    val mMultiSelect: Boolean = jsonObject.optBoolean("multiselect", false)
    val mSubLabel: String = jsonObject.optString("subLabel")
    val mHintLabel: String = jsonObject.optString("hintLabel")
    val mAddButtonLabel: String = jsonObject.optString("addButtonLabel")

    var mValues: ArrayList<AttributeValueListItem> = ArrayList<AttributeValueListItem>().apply {
        val items = jsonObject.optJSONArray("value")
        if (items != null) {
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i)
                if (item != null) {
                    add(AttributeValueListItem(item))
                }
            }
        }
    }

    /** The fewest items that must stay chosen (the "min" constraint); null without constraints. */
    val mMinValue: Int? = jsonObject.optJSONObject("constraints")?.optInt("min")
}
