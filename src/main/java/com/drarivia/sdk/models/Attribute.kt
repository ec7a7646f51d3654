/*
 * Models one form attribute parsed from a JSON object, and builds typed subclasses from lists of
 * them. The companion's attribute() picks a subclass from the "type" string. Its attributes()
 * walks an "attributes" array, gives each result its group, section and page ids and a visibility
 * based on position, and only then calls the overridable init() hook. The base class handles id
 * matching, error lookup by id and a reduced JSON snapshot; update() and toJSON() do nothing here.
 */
package com.drarivia.sdk.models

import java.io.Serializable
import org.json.JSONObject

open class Attribute(@Transient val data: JSONObject) : Serializable {

    val serialVersionUID: Long = 6L
    var mId: String
    var mLabel: String
    var mAutoFocus: Boolean
    val mType: AttributeType
    var mShown: Boolean
    var mShowAlways: Boolean

    var mGroupId: String = ""
    var mSectionId: String = ""
    var mPageId: String = ""

    var mError: String? = ""

    /**
     * Separate from the Kotlin init block below; attributes() calls it after ids and mShown are
     * set, so overrides can read them.
     */
    open fun init() {}

    /**
     * Missing keys fall back to defaults: optString gives an empty string, autoFocus and
     * showAlways default to false, and shown defaults to true.
     */
    init {
        mId = data.optString("id")
        mLabel = data.optString("label")
        mAutoFocus = data.optBoolean("autoFocus", false)
        mType = AttributeType.Factory.attributeType(data.optString("type"))
        mShown = data.optBoolean("shown", true)
        mShowAlways = data.optBoolean("showAlways", false)
    }

    /**
     * Base case for a single attribute: a list holding this one when the id matches exactly,
     * otherwise an empty list.
     */
    open fun findAll(id: String): List<Attribute> {
        val attributes = mutableListOf<Attribute>()

        if (mId == id) {
            attributes.add(this)
        }
        return attributes
    }

    /**
     * Case-insensitive, so prefix "name" matches ids "Name1" and "NAME_last".
     */
    open fun findAllWithPrefix(prefix: String): List<Attribute> {
        val attributes = mutableListOf<Attribute>()

        if (mId.startsWith(prefix, ignoreCase = true)) {
            attributes.add(this)
        }
        return attributes
    }

    /**
     * Looks up this attribute's id in mErrorMap and yields null when there is no entry.
     */
    open val error: String?
        get() {
            return mErrorMap[mId]
        }

    open fun isValid(): String? {
        return  error
    }

    open fun update(id: String, value: String)  {

    }

    open fun toJSON(json: JSONObject) : JSONObject {
        return json
    }

    /**
     * Writes only id, label, type value and shown; autoFocus, showAlways and the group, section
     * and page ids are left out.
     */
    open fun toSerializable() : JSONObject {

        val json = JSONObject()
        json.put("id", mId)
        json.put("label", mLabel)
        json.put("type", mType.value)
        json.put("shown", mShown)

        return json
    }

    companion object Factory {

        /**
         * RANGE goes through a factory function rather than a constructor, and unknown or missing
         * type strings fall to the else branch as a plain Attribute.
         */
        fun attribute(json: JSONObject) : Attribute {

            val type = AttributeType.Factory.attributeType(json.optString("type"))

            return when (type) {

                //Label Types
                AttributeType.LABEL -> AttributeValueLabel(json)
                AttributeType.HTML_BLOCK -> AttributeValueHtmlBlock(json)

                //String Types
                AttributeType.STRING -> AttributeValueString(json)
                AttributeType.ZIP_CODE -> AttributeValueZipCode(json)
                AttributeType.ACTION -> AttributeValueAction(json)

                //Booleans Types
                AttributeType.BOOLEAN -> AttributeValueBoolean(json)

                //Integer Types
                AttributeType.INTEGER -> AttributeValueInteger(json)

                //Date Types
                AttributeType.DATE -> AttributeValueDate(json)

                //Range Types
                AttributeType.RANGE -> AttributeValueRange.attributeRange(json)

                AttributeType.DATE_RANGE -> AttributeValueDateRange(json)
                AttributeType.DATE_TIME_RANGE -> AttributeValueDateTimeRange(json)

                //List Types
                AttributeType.LIST -> AttributeValueList(json)
                AttributeType.SEGMENTED_SECTIONS -> AttributeValueSegmentedSections(json)

                //PlaceHolder Types
                AttributeType.PLACE_HOLDER -> AttributeValuePlaceHolder(json)
                AttributeType.PROGRESS_BAR -> AttributeValueProgressBar(json)

                //Weekly Calendar Types
                AttributeType.WEEKLY_SLOTS_CALENDAR -> AttributeValueWeeklyCalendar(json)
                // Both weekly calendar types build the same class.
                AttributeType.WEEKLY_CALENDAR -> AttributeValueWeeklyCalendar(json)

                AttributeType.CLONE -> AttributeValueClone(json)
                else -> Attribute(json)
            }
        }

        /**
         * Returns an empty list when data has no "attributes" array; getJSONObject throws
         * JSONException if an element is not an object.
         */
        fun attributes(data: JSONObject, groupId: String, sectionId: String, pageId: String, showMore: Int) : ArrayList<Attribute> {

            val attributesRaw = mutableListOf<Attribute>()

            data.optJSONArray("attributes")?.let { jsonArray ->
                for (i in 0 until jsonArray.length()) {

                    val itemObject = jsonArray.getJSONObject(i)
                    val attr = attribute(itemObject)

                    attr.mGroupId = groupId
                    attr.mSectionId = sectionId
                    attr.mPageId = pageId

                    // Shown when within the first "showMore" items, or always when showMore is 0
                    attr.mShown = (i < showMore) or (showMore == 0)
                    // mShown has replaced the JSON "shown" value by now: with showMore 3, items 0
                    // to 2 are shown and later ones hidden, and a negative showMore hides every
                    // item.
                    attr.init()

                    attributesRaw.add(attr)
                }
            }

            return attributesRaw as ArrayList<Attribute>
        }
    }
}
