/*
 * Serializable contract for filters that render themselves as a JSONObject.
 */
package com.drarivia.sdk.models

import org.json.JSONObject
import java.io.Serializable

interface SearchFilter : Serializable {
    fun toJson(): JSONObject
}
