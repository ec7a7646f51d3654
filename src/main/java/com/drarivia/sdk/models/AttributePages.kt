/*
 * Builds the page list from a definition's "attributePages" array and sends validation, lookups,
 * updates and export to every page in list order, with the first match winning. Like
 * AttributePage, it keeps the source JSON @Transient, so only the parsed pages take part in Java
 * serialization. toSerializable(data) writes the array back under the same key the parser reads,
 * so its output can be fed to a new AttributePages, while toJSON collects every page's values into
 * one flat object.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

data class AttributePages(@Transient private val data: JSONObject) : Serializable {
    val serialVersionUID = 2L
    /**
     * Parsed once at construction; a definition without the array yields no pages.
     */
    val mAttributePages : List<AttributePage> = AttributePage.attributePages(data)

    /** The pages, under the name the enrollment screens give them. */
    val pages : List<AttributePage> get() = mAttributePages

    /** Writes the pages as toSerializable does, under the names the enrollment screens save them by. */
    fun writeTo(data : JSONObject) : JSONObject = toSerializable(data)

    /**
     * Same result as writeTo.
     */
    fun writeToJson(data : JSONObject) : JSONObject = toSerializable(data)

    /**
     * Returns the first non-empty page message, or "" when all pages pass.
     */
    fun isValid() : String {
        mAttributePages.forEach { attributeSection ->
            if(TextUtils.isEmpty(attributeSection.isValid())) {
            } else {
                return attributeSection.isValid()
            }
        }
        return ""
    }

    /**
     * Each page searches only its sections with a matching id; the first page that finds the
     * attribute wins.
     */
    fun find(id : String, sectionId : String) : Attribute? {
        mAttributePages.forEach { attributeSection ->
            val result = attributeSection.find(id, sectionId)
            if(result != null) {
                return result
            }
        }
        return null
    }

    /**
     * The first entry of findAll, so an earlier page beats a later one.
     */
    fun find(id : String) : Attribute? {
        findAll(id).forEach { attr ->
            return attr
        }
        return null
    }

    /**
     * Pages whose id differs are skipped; if two pages share the id and the first has no match,
     * the search goes on to the second.
     */
    fun findAttributeInPage(id : String, pageId : String) : Attribute? {
        mAttributePages.forEach {attributePage ->
            if(attributePage.mPageId == pageId) {
                val attr = attributePage.find(id)
                if(attr != null) {
                    return attr
                }
            }
        }
        return null
    }

    /**
     * Returns the first page with that id, or null when none has it.
     */
    fun findAttributePage(pageId : String) : AttributePage? {
        mAttributePages.forEach {attributePage ->
            if(attributePage.mPageId == pageId) {
                return attributePage
            }
        }
        return null
    }

    fun update(id: String, value : String) {
        mAttributePages.forEach { attributeSection ->
            attributeSection.update(id, value)
        }
    }

    /**
     * Later pages overwrite any key that earlier pages already wrote.
     */
    fun toJSON() : JSONObject {
        val json = JSONObject()
        mAttributePages.forEach { attributePage ->
            attributePage.toJSON(json)
        }
        return json
    }

    fun toSerializable() : JSONArray {
        val o = JSONArray()
        for(aPage in mAttributePages) {
            o.put(aPage.toSerializable())
        }

        return o
    }

    /**
     * Adds or replaces the "attributePages" key on the given object and returns that same object.
     */
    fun toSerializable(data : JSONObject) : JSONObject {
        data.put("attributePages", toSerializable())
        return data
    }

    /**
     * Gathers matches in page order, with each page's matches in header, section, footer order.
     */
    fun findAll(id: String) : List<Attribute> {
        val attributes = ArrayList<Attribute>()
        mAttributePages.forEach {attributePage ->
            val attributes1 = attributePage.findAll(id)
            if(!attributes1.isEmpty()) {
                attributes.addAll(attributes1)
            }
        }

        return attributes
    }
}
