package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A repeatable section: the member picks a count (between the "min" and "max" constraints, in
 * steps of "interval") and the page shows that many copies of the "cloneSection" section, kept in
 * [mClonedSections]. The template section is built when first asked for, under this attribute's
 * page id.
 */
class AttributeValueClone(jsonObject: JSONObject) : Attribute(jsonObject) {
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))

    @Transient
    private val constraints: JSONObject? = jsonObject.optJSONObject("constraints")

    val mMinValue: Int? = constraints?.optInt("min")
    val mMaxValue: Int? = constraints?.optInt("max")
    val mInterval: Int? = constraints?.optInt("interval")

    var mCloneValue: Int = jsonObject.optInt("value", 0)

    @Transient
    private val cloneSectionJson: JSONObject? = jsonObject.optJSONObject("cloneSection")

    val mCloneSection: AttributeSection by lazy {
        AttributeSection.sPageId = mPageId
        AttributeSection(cloneSectionJson).also { it.mPageId = mPageId }
    }

    val mClonedSections: ArrayList<AttributeSection> = ArrayList()
}
