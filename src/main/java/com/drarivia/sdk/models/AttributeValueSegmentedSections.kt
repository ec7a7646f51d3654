package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Class that represents an attribute value segmented section
 */
open class AttributeValueSegmentedSections(@Transient private val jsonObject: JSONObject) :
    Attribute(jsonObject) {

    val id: String = jsonObject.optString("id")
    /**
     * A missing "value" object makes optJSONObject return null, and construction fails on the next
     * line.
     */
    @Transient private val valueJSON: JSONObject = jsonObject.optJSONObject("value")
    val mMutuallyExclusive = valueJSON.optBoolean("mutuallyExclusive", false)
    var mSegmentValue: String = valueJSON.optString("segmentValue")
    val mSegments: List<AttributeValueSegment>
    @Transient private val constraints: JSONObject?
    val mMinValue: String?
    val mMaxValue: String?
    val mInterval: String?

    init {
        // mSegmentValue must already be read here, so this has to stay after the property
        // initializers above.
        mSegments = AttributeValueSegment.attributeSegments(data, mSegmentValue, mGroupId, mSectionId, mPageId)
        // Constraints are optional; without them, min, max and interval stay null.
        constraints = jsonObject.optJSONObject("constraints")

        mMinValue = constraints?.optString("min")
        mMaxValue = constraints?.optString("max")
        mInterval = constraints?.optString("interval")
    }

    /**
     * Find all attribute occurrences by ID
     *
     * @param id The ID of the attribute to find
     * @return The List of found attributes matching the id
     */
    override fun findAll(id: String): List<Attribute> {
        val result = mutableListOf<Attribute>()
        for (segment in mSegments) {
            val attributes: List<Attribute> = segment.mAttributeSection.findAll(id)
            if (attributes.isNotEmpty()) {
                result.addAll(attributes)
            }
        }
        return result
    }

    /**
     * Copies this attribute's group, section and page ids into every segment, so it must run after
     * those ids are set here.
     */
    override fun init() {
        for (segment in mSegments) {
            segment.mGroupId = mGroupId
            segment.mSectionId = mSectionId
            segment.mPageId = mPageId
        }
    }

    /**
     * Check if all attributes have a value
     *
     * @return An error message or an empty string if all is well
     */
    override fun isValid(): String? {
        // With no segment selected, the inherited error is returned and no segment is checked.
        val numberOfSelectedSegments = mSegments.count { it.mSelected }
        if (numberOfSelectedSegments == 0) {
            return error
        }

        var error = ""
        // Only selected segments are validated; the first non-empty error stops the loop.
        for (segment in mSegments) {
            if (!segment.mSelected) {
                continue
            }
            error = segment.isValid()
            if (!TextUtils.isEmpty(error)) {
                break
            }
        }

        return error
    }

    /**
     * Get the json object of all selected attributes
     *
     * @param jsonObject The json object to add to
     * @return The modified jsonObject
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        // Each selected segment writes its attributes and then its own value under this
        // attribute's id. With several selected, the last one's value is the one kept.
        for (segment in mSegments) {
            if (segment.mSelected) {
                segment.toJSON(jsonObject)
                /**
                 * Add the id of the set to the request as well
                 */
                jsonObject.put(id, segment.mValue)
            }
        }
        return jsonObject
    }

    /**
     * Create a JSON representation of this class
     *
     * @return A representation of this class in JSON
     */
    override fun toSerializable(): JSONObject {
        val jsonObject = super.toSerializable()
        jsonObject.put("id", mId)
        val value = JSONObject()
        value.put("mutuallyExclusive", mMutuallyExclusive)
        value.put("segmentValue", mSegmentValue)
        val segments = JSONArray()
        for (segment in mSegments) {
            segments.put(segment.toSerializable())
        }
        value.put("segments", segments)
        jsonObject.put("value", value)
        return jsonObject
    }

    /**
     * Update every attribute to its new value
     *
     * @param id The attribute id to update
     * @param value The new value of this attribute of
     */
    override fun update(id: String, value: String) {
        // Unselected segments are skipped, so hidden attributes keep their old values.
        for (segment in mSegments) {
            if (segment.mSelected) {
                segment.update(id, value)
            }
        }
    }
}
