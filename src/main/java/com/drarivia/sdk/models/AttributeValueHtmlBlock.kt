/*
 * Holds a static HTML text attribute, keeping the raw HTML string for serialization and a Spanned
 * rendering, built in HtmlCompat legacy mode, for display.
 */
package com.drarivia.sdk.models

import androidx.core.text.HtmlCompat
import org.json.JSONObject

open class AttributeValueHtmlBlock(jsonObject: JSONObject): Attribute(jsonObject) {
    @Transient
    private val jsonObject: JSONObject = jsonObject
    var mValue: String = jsonObject.optString("value")

    /**
     * This is built from the initial value and is rebuilt when update changes mValue.
     */
    @Transient
    var mSpannedValue = HtmlCompat.fromHtml(mValue, HtmlCompat.FROM_HTML_MODE_LEGACY)
        private set

    /**
     * Returns the object unchanged, so this attribute adds nothing to the submitted form data.
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        return jsonObject
    }


    override fun toSerializable(): JSONObject {
       return super.toSerializable().apply {
           put("value", mValue)
       }
    }

    /**
     * Here value is raw HTML, not JSON, and other ids are ignored.
     */
    override fun update(id: String, value: String) {
        if (this.mId == id){
            //update only value
            this.mValue = value
            this.mSpannedValue = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

}
