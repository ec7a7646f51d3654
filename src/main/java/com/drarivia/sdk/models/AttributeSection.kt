/*
 * Models one section of a page by parsing a section JSON object into its title fields and a list
 * of groups, then forwarding lookups, validation, value updates and JSON output to those groups in
 * list order. Sections are built through attributeSections, which stores the page id in the
 * companion's sPageId before each constructor call because the groups initializer reads it;
 * mPageId is assigned only after construction. find, findAutoFocusedAttribute and isValid stop at
 * the first group that answers, while findAll, findAllWithPrefix and update visit every group.
 */
package com.drarivia.sdk.models

import android.text.TextUtils

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class AttributeSection(@Transient val data: JSONObject?) : Serializable {
    val serialVersionUID: Long = 4L
    var mSectionId: String = data?.optString("id") ?: ""
    var mTitle: String = data?.optString("title") ?: ""
    var mSubTitle: String = data?.optString("subTitle") ?: ""
    val mIconType: IconType = IconType.Factory.iconType(data?.optString("icon"))
    val header: String = data?.optString("header") ?: ""
    val description: String = data?.optString("description") ?: ""
    val cta: String = data?.optString("cta") ?: ""
    /**
     * Declared after mSectionId, so the section id passed here is already parsed. Reads sPageId,
     * which throws if no page id has been set before a direct constructor call.
     */
    var mAttributeSectionGroups: List<AttributeSectionGroup> = AttributeSectionGroup.attributeSectionGroups(data,
            mSectionId, sPageId)
    lateinit var mPageId: String

    companion object {
        // Set before each section is built so its initializers can read the page id
        lateinit var sPageId: String
        /**
         * Builds one section for each element of the attributeSections array; a null object or
         * missing array gives an empty list, and a non-object element makes getJSONObject throw.
         */
        fun attributeSections(sections: JSONObject?, pageId: String): ArrayList<AttributeSection> {
            val list: ArrayList<AttributeSection> = ArrayList()
            val jsonArray: JSONArray? = sections?.optJSONArray("attributeSections")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    sPageId = pageId
                    val jsonObj: JSONObject = jsonArray.getJSONObject(i)
                    val attributeSection: AttributeSection = AttributeSection(jsonObj)
                    attributeSection.mPageId = pageId
                    list.add(attributeSection)
                }

            }
            return list
        }
    }

    /**
     * Returns the first match in group order, or null when no group has the id.
     */
    fun find(id: String): Attribute? {
        var attr: Attribute? = null

        for (group in mAttributeSectionGroups) {
            attr = group.find(id)
            if (attr != null)
                break
        }

        return attr
    }

    fun findAll(id: String): List<Attribute> {
        val attrs: ArrayList<Attribute> = ArrayList()

        for (group in mAttributeSectionGroups) {
            val groupAttrs: List<Attribute> = group.findAll(id)

            if (groupAttrs.isNotEmpty())
                attrs.addAll(groupAttrs)
        }

        return attrs
    }

    fun findAllWithPrefix(prefix: String): List<Attribute> {
        val attrs: ArrayList<Attribute> = ArrayList()

        for (group in mAttributeSectionGroups) {
            val groupAttrs: List<Attribute> = group.findAllWithPrefix(prefix)

            if (groupAttrs.isNotEmpty())
                attrs.addAll(groupAttrs)
        }

        return attrs
    }

    fun findAutoFocusedAttribute(): Attribute? {
        var attr: Attribute? = null

        for (group in mAttributeSectionGroups) {
            attr = group.findAutoFocusedAttribute()
            if (attr != null)
                break
        }

        return attr
    }

    /**
     * Returns the first non-empty error in group order, or an empty string when every group passes
     * or there are no groups.
     */
    fun isValid(): String {
        var error: String = ""

        for (group in mAttributeSectionGroups) {
            error = group.isValid()
            if (!TextUtils.isEmpty(error))
                break
        }
        return error
    }

    /**
     * Adds every group's attribute values into the caller's object and returns that same object.
     */
    fun toJSON(jsonObject: JSONObject): JSONObject {
        for (group in mAttributeSectionGroups) {
            group.toJSON(jsonObject)
        }
        return jsonObject
    }


    fun toSerializable(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("id", mSectionId)
        jsonObject.put("title", mTitle)
        jsonObject.put("subTitle", mSubTitle)
        jsonObject.put("icon", mIconType.value)
        jsonObject.put("header", header)
        jsonObject.put("description", description)
        jsonObject.put("cta", cta)

        val jsonArray = JSONArray()

        for (group in mAttributeSectionGroups)
            jsonArray.put(group.toSerializable())

        // Groups go under the same groups key the group parser reads, so the output has the shape
        // the constructor expects.
        jsonObject.put("groups", jsonArray)

        return jsonObject
    }

    /**
     * Every group receives the update, even after an earlier group has matched.
     */
    fun update(id: String, value: String) {
        for (group in mAttributeSectionGroups)
            group.update(id, value)
    }
}
