/*
 * Holds the display settings of one attribute, parsed once from a JSON object when the instance is
 * built and written back out as JSON by two methods. Every field gets its value from its
 * initializer, so a null argument leaves each field at its fallback, such as false for showLabel
 * and true for enabled. The raw JSON and the nested overflow object are transient, so Java
 * serialization keeps only the parsed fields. toJSON and toSerializable build the same shape,
 * except that toSerializable also writes enabled.
 */
package com.drarivia.sdk.models

import java.io.Serializable

import org.json.JSONObject

data class AttributePresentation(@Transient private val data: JSONObject?) : Serializable {

    val serialVersionUID: Long = 7L
    val mLayerType: LayerType = LayerType.layerType(data?.optString("layer"))
    val mShowLabel: Boolean = data?.optBoolean("showLabel", false) ?: false
    val mShowValue: Boolean = data?.optBoolean("showValue", false) ?: false
    val mShowRightIcon: Boolean = data?.optBoolean("showRightIcon", false) ?: false
    val mPlaceHolder: String = data?.optString("placeHolder") ?: ""
    /**
     * Unlike the other flags this one falls back to true, both when the key is missing and when
     * data is null, so an empty object {} yields enabled set to true.
     */
    val mEnabled: Boolean = data?.optBoolean("enabled", true) ?: true
    val mPatternLibType: PatternLibType = PatternLibType.Factory.patternLibType(data?.optString("patternLibHint"))
    val mFormatType: FormatType = FormatType.Factory.formatType(data?.optString("format"))
    val mIconType: IconType = IconType.Factory.iconType(data?.optString("icon"))
    val mKeyboardType: KeyboardType = KeyboardType.Factory.keyboardType(data?.optString("keyboardHint"))
    /**
     * The only mutable field; both writers emit its current value, so a change made after parsing
     * shows up in the output.
     */
    var mShowDone: Boolean = data?.optBoolean("showDone", false) ?: false
    val mToolTip: String = data?.optString("toolTip", "") ?: ""
    val mPrefix: String = data?.optString("prefix", "") ?: ""
    @Transient private val overFlow: JSONObject? = data?.optJSONObject("overflow")
    /**
     * Read from a nested object: {"overflow":{"showInline":3}} gives 3, and a missing overflow
     * object or key gives 0.
     */
    val mShowInline: Int = overFlow?.optInt("showInline") ?: 0

    fun toJSON(): JSONObject {
        val jsonObject: JSONObject = JSONObject()
        // Typed fields are written only when they are not their NONE value (compared by identity),
        // so a type that parsed to NONE leaves its key out.
        if (mLayerType !== LayerType.NONE) {
            jsonObject.put("layer", mLayerType.value)
        }
        jsonObject.put("showLabel", mShowLabel)
        jsonObject.put("showValue", mShowValue)


        if (mPatternLibType !== PatternLibType.NONE) {
            jsonObject.put("patternLibHint", mPatternLibType.value)
        }
        if (mFormatType !== FormatType.NONE) {
            jsonObject.put("format", mFormatType.value)
        }
        if (mIconType !== IconType.NONE) {
            jsonObject.put("icon", mIconType.value)
        }
        if (mKeyboardType !== KeyboardType.NONE) {
            jsonObject.put("keyboardHint", mKeyboardType.value)
        }
        jsonObject.put("showDone", mShowDone)
        // The overflow object is always written, even when mShowInline is 0, so the output keeps
        // the nested shape the constructor reads.
        val jsonObj: JSONObject = JSONObject()
        jsonObj.put("showInline", mShowInline)
        jsonObject.put("overflow", jsonObj)
        return jsonObject
    }

    fun toSerializable(): JSONObject {
        val jsonObject: JSONObject = JSONObject()
        if (mLayerType !== LayerType.NONE) {
            jsonObject.put("layer", mLayerType.value)
        }
        jsonObject.put("showLabel", mShowLabel)
        jsonObject.put("showValue", mShowValue)

        jsonObject.put("enabled", mEnabled)
        if (mPatternLibType !== PatternLibType.NONE) {
            jsonObject.put("patternLibHint", mPatternLibType.value)
        }
        if (mFormatType !== FormatType.NONE) {
            jsonObject.put("format", mFormatType.value)
        }
        if (mIconType !== IconType.NONE) {
            jsonObject.put("icon", mIconType.value)
        }
        if (mKeyboardType !== KeyboardType.NONE) {
            jsonObject.put("keyboardHint", mKeyboardType.value)
        }
        jsonObject.put("showDone", mShowDone)
        val jsonObj: JSONObject = JSONObject()
        jsonObj.put("showInline", mShowInline)
        jsonObject.put("overflow", jsonObj)
        return jsonObject
    }


}
