/*
 * Parses one page of a JSON form definition into a header, toolbar, body sections and footer, and
 * runs lookups, updates, validation and export through those parts. The constructor reads
 * everything once; the source JSON is @Transient, so Java serialization skips it and the parsed
 * fields stand for the page. Lookups search the header, then each section in list order, then the
 * footer, while the body-only helpers look at sections alone. toSerializable rebuilds
 * definition-shaped JSON that attributePages can parse again, and toJSON has the header, every
 * section and the footer write into one shared object.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import app.core.FontUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * data is the only constructor property, so the generated equals, hashCode, toString and copy use
 * it alone and ignore every parsed field.
 */
data class AttributePage(@Transient private val data: JSONObject) : Serializable {
    val serialVersionUID = 3L

    val mPageId : String
    val mTitle : String
    var mSubTitle : String
    var mBackActionString : String
    var mBackAction : BackAction
    val mScreenName : String
    val mAttributeSections : ArrayList<AttributeSection>
    val mAttributeToolbar : AttributeToolbar
    val mAttributeHeader : AttributeHeader
    val mAttributeFooter : AttributeFooter
    var mUpperCaseTitles = true
    var mShowDividers = true
    val mHooplaTheme : String
    val mHooplaThemeId : Int
    val mHoopla : Boolean

    init {
        // getString throws a JSONException when "id" is absent, so a page without an id cannot be
        // built; the optString reads below yield "" instead.
        mPageId = data.getString("id")
        mTitle = data.optString("title")
        mSubTitle = data.optString("subTitle")

        mBackActionString = data.optString("backAction")
        // The raw string is kept next to the parsed action because toSerializable writes the raw
        // form back.
        mBackAction = BackAction.backAction(mBackActionString)

        mScreenName = data.optString("amplitudeScreenName")
        // Each part factory reads its own nodes from the same page JSON and is given the page id.
        mAttributeSections = AttributeSection.attributeSections(data, mPageId)
        mAttributeToolbar = AttributeToolbar.attributeAttributeToolBar(data, mPageId)
        mAttributeHeader = AttributeHeader.attributeHeader(data, mPageId)
        mAttributeFooter = AttributeFooter.attributeFooter(data, mPageId)

        // A missing "presentation" node and a missing "colorTheme" both give "".
        mHooplaTheme = data.optJSONObject("presentation")?.optString("colorTheme", "") ?: ""
        mHooplaThemeId = FontUtils.getThemeResId(mHooplaTheme)
        // True only for a non-empty theme, so "" gives false.
        mHoopla = !TextUtils.isEmpty(mHooplaTheme)
    }

    /** The page's id, under the name the enrollment screens give it. */
    val name : String get() = mPageId

    /** The toolbar's title: the label of its center attribute, when it has one. */
    val toolbarTitle : String get() = mAttributeToolbar.mCenterAttribute.mLabel
    /**
     * False when the toolbar's center attribute has an empty label.
     */
    val hasToolbarTitle : Boolean get() = !TextUtils.isEmpty(toolbarTitle)

    /** The field that takes the keyboard on this page (its auto-focused attribute), if any. */
    fun findInputAttribute() : Attribute? = findAutoFocusedAttribute()

    fun getInputField() : Attribute? = findInputAttribute()

    /**
     * Returns the first non-empty message in section order, or "" when every section passes or
     * there are none; a failing section's isValid runs twice.
     */
    fun isValid() : String {
        mAttributeSections.forEach { attributeSection ->
            if(TextUtils.isEmpty(attributeSection.isValid())) {
            } else {
                return attributeSection.isValid()
            }
        }
        return ""
    }

    /**
     * Only sections whose mSectionId equals sectionId are searched, and the first match wins.
     */
    fun find(id : String, sectionId : String) : Attribute? {
        mAttributeSections
            .filter { attributeSection ->  attributeSection.mSectionId == sectionId}
            .forEach { attrSection ->
                var attribute = attrSection.find(id)
                if (attribute != null) {
                    return attribute
                }
            }
        return null
    }

    /**
     * Takes the first entry of findAll, so a header match beats a section match, which beats a
     * footer match.
     */
    fun find(id : String) : Attribute? {
        findAll(id)
            .forEach { attribute ->
                return attribute
            }
        return null
    }

    /**
     * Only body sections receive the update; the header and footer are not passed it.
     */
    fun update(id: String, value : String) {
        mAttributeSections.forEach { attributeSection ->
            attributeSection.update(id, value)
        }
    }

    fun toSerializable() : JSONObject {
        val o = JSONObject()
        o.put("id", mPageId)
        o.put("title", mTitle)
        o.put("subTitle", mSubTitle)
        o.put("backAction", mBackActionString)
        o.put("attributeHeader", mAttributeHeader.toSerializable())
        o.put("attributeToolbar", mAttributeToolbar.toSerializable())

        val jsonArray = JSONArray()
        for(attrSec in mAttributeSections) {
            jsonArray.put(attrSec.toSerializable())
        }
        o.put("attributeSections", jsonArray)

        // The footer is written after the sections, although toJSON and findAll also visit it.
        o.put("attributeFooter", mAttributeFooter.toSerializable())

        val presentationNode = JSONObject()
        presentationNode.put("colorTheme", mHooplaTheme)
        // The presentation node is always written, even with an empty theme, which parses back to
        // "".
        o.put("presentation", presentationNode)

        return o
    }


    fun toJSON() : JSONObject {
        return toJSON(JSONObject())
    }

    /**
     * Fills the given object in place and returns it; if two parts write the same key, the later
     * put replaces the earlier value.
     */
    fun toJSON(jsonObject : JSONObject) : JSONObject {
        mAttributeHeader.toJSON(jsonObject)

        mAttributeSections.forEach { attributeSection ->
            attributeSection.toJSON(jsonObject)
        }

        mAttributeFooter.toJSON(jsonObject)
        return jsonObject
    }

    /**
     * Header matches come first, then matches in section order, then footer matches; an empty list
     * means no match.
     */
    fun findAll(id: String) : List<Attribute> {
        val attributes = ArrayList<Attribute>()

        val attributes2 = mAttributeHeader.findAll(id)
        attributes.addAll(attributes2)

        mAttributeSections.forEach {attributeSection ->
            val attributes1 = attributeSection.findAll(id)
            if(!attributes1.isEmpty()) {
                attributes.addAll(attributes1)
            }
        }

        val attributes3 = mAttributeFooter.findAll(id)
        attributes.addAll(attributes3)

        return attributes
    }

    /**
     * Searches sections only, in order, and returns the first auto-focused attribute.
     */
    fun findAutoFocusedAttribute() : Attribute? {
        mAttributeSections.forEach { attributeSection ->
            val result = attributeSection.findAutoFocusedAttribute()
            if(result != null) {
                return result
            }
        }
        return null
    }

    fun findAllInBodyWithPrefix(prefix: String) : List<Attribute> {
        val attributes = ArrayList<Attribute>()
        mAttributeSections.forEach { attributeSection ->
            val attributes1 = attributeSection.findAllWithPrefix(prefix)
            if(!attributes1.isEmpty()) {
                attributes.addAll(attributes1)
            }
        }
        return attributes
    }

    companion object {
        /**
         * A missing "attributePages" array gives an empty list; a non-object element makes
         * getJSONObject throw, and a page without an id makes the constructor throw.
         */
        fun attributePages(pages : JSONObject) : List<AttributePage> {
            val result =  ArrayList<AttributePage>()
            val attributePages = pages.optJSONArray("attributePages")
            if(attributePages != null) {
                for(i in 0 until attributePages.length()) {
                    val attributePage = attributePages.getJSONObject(i)
                    val aPage = AttributePage(attributePage)
                    result.add(aPage)
                }
            }
            return result
        }
    }

    /** Whether the member has been through this page during the sign-up under way. */
    @Transient
    var visited = false
}
