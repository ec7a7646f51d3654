package com.drarivia.sdk.models

import android.text.TextUtils

/**
 * Each constant carries its raw string form; NONE holds the empty string and doubles as the
 * fallback.
 */
enum class ValueType(val value:String) {

    NONE(""),

    INTEGER("integer"),

    FLOAT("float"),

    CURRENCY("currency"),

    TIME("time");

    companion object Factory {
        // Maps a raw value to its ValueType; empty, "null" or unknown values give NONE.
        fun valueType(value:String): ValueType {
            // Checked before the scan, so an empty input or the literal text "null" gives NONE
            // without comparing against each constant.
            if (TextUtils.isEmpty(value) || value == "null") return NONE
            val list = ValueType.values()
            list.forEach {
                if (it.value == value)
                    return it
            }
            return NONE
        }
    }


}
