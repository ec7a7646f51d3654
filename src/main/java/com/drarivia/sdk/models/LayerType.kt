/*
 * Maps a layer type name to INLINE or OVERLAY by exact, case-sensitive match. Null, empty, "null"
 * or unknown input gives NONE.
 */
package com.drarivia.sdk.models

import android.text.TextUtils

enum class LayerType(val value: String) {
    NONE(""),
    INLINE("inline"),
    OVERLAY("overlay");

    companion object Factory {
        fun layerType(value: String?): LayerType {
            return if (!TextUtils.isEmpty(value) && value != "null") {
                LayerType.values().firstOrNull { it.value == value } ?: LayerType.NONE
            } else {
                LayerType.NONE
            }
        }
    }
}
