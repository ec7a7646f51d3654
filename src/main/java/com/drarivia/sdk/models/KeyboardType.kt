/*
 * Maps a keyboard type name to an enum value. TextUtils.isEmpty accepts null, and matching is
 * case-sensitive, so "EMAIL" gives NONE, as do null, empty and "null".
 */
package com.drarivia.sdk.models

import android.text.TextUtils

enum class KeyboardType(val value: String) {
    NONE(""),
    EMAIL("email"),
    NUMERIC("numeric");

    companion object Factory {
        fun keyboardType(value: String?): KeyboardType {
            return if (!TextUtils.isEmpty(value) && value != "null") {
                KeyboardType.values().firstOrNull { it.value == value } ?: KeyboardType.NONE
            } else {
                KeyboardType.NONE
            }
        }
    }
}
