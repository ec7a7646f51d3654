/*
 * Models a page header. It reads id, title and subtitle from an "attributeHeader" object, builds
 * its section groups, and passes lookups, validation, value updates and JSON output to those
 * groups in order. Construction must go through attributeHeader(), which stores the page id in the
 * shared companion field sPageId before the constructor reads it.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class AttributeHeader(@Transient val data: JSONObject?) : Serializable {

    /**
     * Assigned by attributeHeader() only after the constructor returns; reading it earlier throws.
     */
    lateinit var mPageId: String

    var mId: String
    var mTitle: String
    var mSubTitle: String

    var mAttributeSectionGroups: List<AttributeSectionGroup>

    init {

        // Null data leaves id, title and subtitle as empty strings, and the null still reaches
        // attributeSectionGroups.
        val id = data?.optString("id") ?: ""

        mId = id
        mTitle = data?.optString("title") ?: ""
        mSubTitle = data?.optString("subTitle") ?: ""
        // Requires sPageId to be set first, or UninitializedPropertyAccessException is thrown; it
        // is shared, so it holds the latest attributeHeader() page id.
        mAttributeSectionGroups = AttributeSectionGroup.attributeSectionGroups(data, id, sPageId)
    }

    /**
     * Stops at the first group that finds the id; null if none does.
     */
    fun find(attributeId: String): Attribute? {

        var attribute: Attribute? = null
        for (attrSectionGroup in mAttributeSectionGroups) {
            attribute = attrSectionGroup.find(attributeId)
            if (attribute != null) {
                break
            }
        }
        return attribute
    }

    fun findAll(attributeId: String): List<Attribute> {

        val attributes =  mutableListOf<Attribute>()
        for (attrSectionGroup in mAttributeSectionGroups) {
            val foundAttributes = attrSectionGroup.findAll(attributeId);
            if(foundAttributes.isNotEmpty()) {
                attributes.addAll(foundAttributes)
            }
        }

        return attributes
    }

    /**
     * null and "" both count as empty, so the first group with an error message wins. Otherwise
     * the last group's value is returned: "" then null yields null, and an empty group list yields
     * "".
     */
    fun isValid(): String?{
        var error: String? = ""
        for (attrSectionGroup in mAttributeSectionGroups) {
            error = attrSectionGroup.isValid()
            if (!TextUtils.isEmpty(error)){
                break
            }
        }
        return error
    }

    fun toJSON(json: JSONObject) : JSONObject {

        for (attrSectionGroup in mAttributeSectionGroups) {
            attrSectionGroup.toJSON(json)
        }

        return json
    }

    fun toSerializable() : JSONObject {
        val json = JSONObject()
        json.put("id", mId)
        json.put("title", mTitle)
        json.put("subTitle", mSubTitle)

        val jsonArray = JSONArray()

        for (attrSectionGroup in mAttributeSectionGroups) {
            jsonArray.put(attrSectionGroup.toSerializable())
        }
        json.put("groups", jsonArray)

        return json
    }

    /**
     * Every group receives the update; nothing stops after a match.
     */
    fun update(attributeId: String, value: String) {
        for (attributeSectionGroup in mAttributeSectionGroups) {
            attributeSectionGroup.update(attributeId, value);
        }
    }

    companion object {
        const val serialVersionUID: Long = 4L
        lateinit var sPageId: String;

        fun attributeHeader(sections: JSONObject?, pageId: String) : AttributeHeader {

            val data = sections?.optJSONObject("attributeHeader")
            sPageId = pageId
            val section = AttributeHeader(data)
            section.mPageId = pageId
            return section
        }
    }
}
