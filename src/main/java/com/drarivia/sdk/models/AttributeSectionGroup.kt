/*
 * Models one group of attributes inside a section. It reads the group id, layout and display
 * limits from a JSON object and builds the attribute list through Attribute.Factory.attributes.
 * The section and page ids reach that factory through the companion's sSectionId and sPageId,
 * which attributeSectionGroups sets before each constructor call; mSectionId and mPageId are
 * filled in only afterwards. Lookups, validation, updates and JSON output all walk mAttributes in
 * list order.
 */
package com.drarivia.sdk.models

import android.text.TextUtils

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class AttributeSectionGroup(@Transient private val data: JSONObject) : Serializable {
    val serialVersionUID: Long = 5L
    val mGroupId: String = data.optString("id")
    var mLayoutType: LayoutType = LayoutType.Factory.layoutType(data.optString("layout"))
    /**
     * Declared before mAttributes, so the parsed limit (0 when absent) is ready when the attribute
     * list is built from it.
     */
    val mShowMoreAfter: Int = data.optInt("showMoreAfter", 0)
    val showDropDown: Boolean = data.optBoolean("showDropDown", false)
    /**
     * Reads sSectionId and sPageId. A direct constructor call made before attributeSectionGroups
     * has ever run throws, because those lateinit fields are still unset.
     */
    val mAttributes: ArrayList<Attribute> = Attribute.Factory.attributes(data, mGroupId, sSectionId,
            sPageId, mShowMoreAfter)
    lateinit var mPageId: String
    lateinit var mSectionId: String


    companion object {
        // Set before each group is built so its initializers can read the section and page ids
        lateinit var sSectionId: String
        lateinit var sPageId: String
        /**
         * Parses the groups array of the given object; a null object or a missing array yields an
         * empty list.
         */
        fun attributeSectionGroups(groups: JSONObject?, sectionId: String, pageId: String): List<AttributeSectionGroup> {
            val list: ArrayList<AttributeSectionGroup> = ArrayList()
            val jsonArray: JSONArray? = groups?.optJSONArray("groups")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    sSectionId = sectionId
                    sPageId = pageId
                    val jsonObj: JSONObject = jsonArray.getJSONObject(i)
                    val attributeSectionGroup: AttributeSectionGroup = AttributeSectionGroup(jsonObj)
                    attributeSectionGroup.mSectionId = sectionId
                    attributeSectionGroup.mPageId = pageId
                    list.add(attributeSectionGroup)
                }

            }

            return list
        }
    }


    /**
     * Matches only on each attribute's own mId, unlike findAll, which defers to Attribute.findAll.
     */
    fun find(id: String): Attribute? {
        var attr: Attribute? = null

        for (attribute in mAttributes) {
            if (attribute.mId == id) {
                attr = attribute
                break
            }
        }

        return attr
    }

    fun findAll(id: String): List<Attribute> {
        val attrs: ArrayList<Attribute> = ArrayList()

        for (attribute in mAttributes) {
            val groupAttrs: List<Attribute> = attribute.findAll(id)

            if (groupAttrs.isNotEmpty())
                attrs.addAll(groupAttrs)
        }

        return attrs
    }

    fun findAllWithPrefix(prefix: String): List<Attribute> {
        val attrs: ArrayList<Attribute> = ArrayList()

        for (attribute in mAttributes) {
            val groupAttrs: List<Attribute> = attribute.findAllWithPrefix(prefix)

            if (groupAttrs.isNotEmpty())
                attrs.addAll(groupAttrs)
        }

        return attrs
    }

    /**
     * The first attribute in list order with mAutoFocus set wins; returns null when none has it.
     */
    fun findAutoFocusedAttribute(): Attribute? {
        var attr: Attribute? = null

        for (attribute in mAttributes) {
            if (attribute.mAutoFocus) {
                attr = attribute
                break
            }
        }

        return attr
    }

    fun isValid(): String {
        var error: String = ""

        for (attribute in mAttributes) {
            // A null result from an attribute counts as valid. For example, results [null,
            // "Required"] return "Required", and the loop ends there.
            error = attribute.isValid() ?: ""
            if (!TextUtils.isEmpty(error))
                break
        }

        return error
    }

    /**
     * Writes into the caller's object rather than a new one, so one object can collect the values
     * of every group and section.
     */
    fun toJSON(jsonObject: JSONObject): JSONObject {
        for (attribute in mAttributes)
            attribute.toJSON(jsonObject)
        return jsonObject
    }

    /**
     * showDropDown is written too, so it reads back as it was set.
     */
    fun toSerializable(): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("id", mGroupId)
        jsonObject.put("layout", mLayoutType.value)
        jsonObject.put("showMoreAfter", mShowMoreAfter)
        jsonObject.put("showDropDown", showDropDown)

        val jsonArray: JSONArray = JSONArray()

        for (attribute in mAttributes)
            jsonArray.put(attribute.toSerializable())

        // Attributes go under the attributes key, next to the id, layout and limit keys the
        // constructor reads back.
        jsonObject.put("attributes", jsonArray)

        return jsonObject
    }

    /**
     * Every attribute is called, with no early exit when one matches.
     */
    fun update(id: String, value: String) {
        for (attribute in mAttributes)
            attribute.update(id, value)
    }
}
