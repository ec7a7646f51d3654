package com.drarivia.sdk.models

import org.json.JSONObject

/**
 * A place the page fills itself (AttributePageFragment.handlePlaceHolder); it carries only the
 * common attribute members.
 */
class AttributeValuePlaceHolder(jsonObject: JSONObject) : Attribute(jsonObject)
