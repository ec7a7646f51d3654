/*
 * Models one selectable segment: its id, title, value and selected flag, plus a nested attribute
 * section built from the same JSON. attributeSegments turns sections.value.segments into a list,
 * writing the shared companion fields sGroupId, sSectionId and sPageId before each construction
 * because the constructor reads sPageId while building that section. Validation, export, update
 * and lookup all go to the nested section; toJSON also writes the segment's own value under its
 * id.
 */
package com.drarivia.sdk.models

import org.json.JSONObject
import java.io.Serializable

/**
 *  handle segment
 *
 **/
data class AttributeValueSegment(@Transient private val data: JSONObject): Serializable {

    val serialVersionUID = 8L

    /**
     * getString throws JSONException when "id" is missing, unlike the opt reads below.
     */
    val mId: String = data.getString("id")
    val mTitle: String = data.optString("title")
    val mValue: String = data.optString("value")
    var mSelected = data.optBoolean("selected", false)

    val mAttributeSection = AttributeValueSegmentAttributeSection.attributeSection(data, sPageId)

    // custom variables
    lateinit var mGroupId: String
    /**
     * Only attributeSegments sets these; a segment built directly leaves them unset, and reading
     * them throws.
     */
    lateinit var mSectionId: String
    lateinit var mPageId: String

    fun isValid(): String {
        return mAttributeSection.isValid()
    }

    fun toJSON(jsonObject: JSONObject): JSONObject {
        jsonObject.put(mId, mValue)
        mAttributeSection.toJSON(jsonObject)
        return jsonObject
    }

    fun toSerializable(): JSONObject {
        val json = JSONObject()
        json.put("id", mId)
        json.put("title", mTitle)
        json.put("value", mValue)
        json.put("selected", mSelected)
        json.put("attributeSection", mAttributeSection.toSerializable())
        return json
    }

    fun update(id: String, value: String) {
        mAttributeSection.update(id, value)
    }

    /**
     * Groups are searched in order and the first match wins; null when no group has the id.
     */
    fun find(id: String): Attribute? {
        var mAttribute: Attribute? = null
        for (value in mAttributeSection.mAttributeSectionGroups) {
            mAttribute = value.find(id)
            if (mAttribute != null) {
                break
            }
        }
        return mAttribute
    }

    companion object {
        // to hold current index path while mapping
        lateinit var sGroupId: String
        lateinit var sSectionId: String
        lateinit var sPageId: String

        fun attributeSegments(sections: JSONObject, selectedValue: String, groupId: String, sectionId: String, pageId: String): MutableList<AttributeValueSegment> {
            val result: MutableList<AttributeValueSegment> = mutableListOf()

            sections.optJSONObject("value").optJSONArray("segments")?.let { attributes ->
                for (idx in 0 until attributes.length()) {
                    sGroupId = groupId
                    sSectionId = sectionId
                    sPageId = pageId
                    val attribute = AttributeValueSegment(attributes.getJSONObject(idx))
                    // The JSON "selected" flag is replaced: with selectedValue "b", only segments
                    // whose value is "b" are selected, every one if several share it.
                    attribute.mSelected = (attribute.mValue == selectedValue)
                    attribute.mGroupId = groupId
                    attribute.mSectionId = sectionId
                    attribute.mPageId = pageId
                    result.add(attribute)
                }
            }

            return result
        }
    }

}
