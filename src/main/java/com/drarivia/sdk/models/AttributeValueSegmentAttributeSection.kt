package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * Basic structure for a segmented attributeSections group
 */
data class AttributeValueSegmentAttributeSection(@Transient private val data: JSONObject) :
    Serializable {
    val serialVersionUID: Long = 11L
    val mSectionId: String = data.optString("id")
    val mTitle: String = data.optString("title")
    val mSubTitle: String = data.optString("subTitle")

    lateinit var mPageId: String

    val mAttributeSectionGroups: List<AttributeSectionGroup>

    /**
     * Reads the companion's sPageId, so attributeSection() must set it before construction;
     * mPageId is not yet assigned while this runs.
     */
    init {
        mAttributeSectionGroups =
            AttributeSectionGroup.attributeSectionGroups(data, mSectionId, sPageId)
    }

    /**
     * Find an attribute of an attributeSection by ID
     *
     * @param id The ID of the attribute to find
     * @return The Attribute that matches the desired id
     */
    fun find(id: String): Attribute? {
        // Groups are searched in list order and the first match wins; returns null when no group
        // holds the id or there are no groups.
        var attribute: Attribute? = null
        for (attributeSectionGroup in mAttributeSectionGroups) {
            attribute = attributeSectionGroup.find(id)
            if (attribute != null) {
                break
            }
        }
        return attribute
    }

    /**
     * Find all attribute occurrences by ID (this includes all nested attribute sections such as
     * address and nested addresses)
     *
     * @param id The ID of the attribute to find
     * @return The List of found attributes matching the id
     */
    fun findAll(id: String): List<Attribute> {
        // Collects matches from every group, so the same id can appear several times; an empty
        // list means no match.
        val result = mutableListOf<Attribute>()
        for (attributeSectionGroup in mAttributeSectionGroups) {
            val attributes: List<Attribute> = attributeSectionGroup.findAll(id)
            if (attributes.isNotEmpty()) {
                result.addAll(attributes)
            }
        }
        return result
    }

    /**
     * Check if all attributes have a value
     *
     * @return The first error found, or an empty string if all is well
     */
    fun isValid(): String {
        // Stops at the first group that reports an error; with no groups, or no errors, the result
        // stays "".
        var error = ""
        for (attributeSectionGroup in mAttributeSectionGroups) {
            error = attributeSectionGroup.isValid()
            if (!TextUtils.isEmpty(error)) {
                break
            }
        }
        return error
    }

    /**
     * Get the json object of all selected attributes in this attributeSection
     *
     * @param jsonObject The json object to add to
     * @return The modified jsonObject
     */
    fun toJSON(jsonObject: JSONObject): JSONObject {
        // Writes into the caller's object, so keys from later groups overwrite equal keys written
        // by earlier ones.
        for (attributeSectionGroup in mAttributeSectionGroups) {
            attributeSectionGroup.toJSON(jsonObject)
        }
        return jsonObject
    }

    /**
     * Create a JSON representation of this class
     *
     * @return A representation of this class in JSON
     */
    fun toSerializable(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("id", mSectionId)
        jsonObject.put("title", mTitle)
        jsonObject.put("subTitle", mSubTitle)
        val jsonArray = JSONArray()
        for (attributeSectionGroup in mAttributeSectionGroups) {
            jsonArray.put(attributeSectionGroup.toSerializable())
        }
        jsonObject.put("groups", jsonArray)
        return jsonObject
    }

    /**
     * Update every attribute to its new value
     *
     * @param id The attribute id to update
     * @param value The new value of this attribute of
     */
    fun update(id: String, value: String) {
        // Every group receives the update; groups without the id leave it unchanged.
        for (attributeSectionGroup in mAttributeSectionGroups) {
            attributeSectionGroup.update(id, value)
        }
    }

    companion object {
        /**
         * Shared by all instances, so the latest call to attributeSection() decides the page id
         * used by the next construction.
         */
        lateinit var sPageId: String

        fun attributeSection(
            sections: JSONObject,
            pageId: String
        ): AttributeValueSegmentAttributeSection {
            // Must happen before the constructor call below, because init reads sPageId.
            sPageId = pageId
            val attributeSection =
                AttributeValueSegmentAttributeSection(sections.optJSONObject("attributeSection"))
            // Assigned after construction; reading mPageId before this point throws because it is
            // lateinit.
            attributeSection.mPageId = pageId
            return attributeSection
        }
    }
}
