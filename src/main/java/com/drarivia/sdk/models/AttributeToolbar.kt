package com.drarivia.sdk.models

import java.io.Serializable
import org.json.JSONObject

/**
 * A page's toolbar, read from its "attributeToolbar" object: an id and the attributes shown in
 * the toolbar's centre and at its right. data may be null; then the id is empty and both
 * attributes are plain ones with an empty id.
 */
data class AttributeToolbar(@Transient val data: JSONObject?) : Serializable {

    val serialVersionUID: Long = 1L
    lateinit var mPageId: String

    var mId: String = data?.optString("id") ?: ""

    var mCenterAttribute: Attribute = Attribute.attribute(data?.optJSONObject("centerAttribute") ?: JSONObject())

    var mRightAttribute: Attribute = Attribute.attribute(data?.optJSONObject("rightAttribute") ?: JSONObject())

    fun toSerializable(): JSONObject {
        val json = JSONObject()
        json.put("id", mId)
        json.put("centerAttribute", mCenterAttribute.toSerializable())
        json.put("rightAttribute", mRightAttribute.toSerializable())
        return json
    }

    companion object {
        fun attributeAttributeToolBar(page: JSONObject?, pageId: String): AttributeToolbar {
            val toolbar = AttributeToolbar(page?.optJSONObject("attributeToolbar"))
            toolbar.mPageId = pageId
            toolbar.mCenterAttribute.mPageId = pageId
            toolbar.mRightAttribute.mPageId = pageId
            return toolbar
        }
    }
}
