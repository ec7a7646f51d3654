package com.drarivia.sdk.models

import android.text.TextUtils

/**
 * Each constant carries the raw string it is matched against; NONE holds the empty string so it
 * never matches a real value.
 */
enum class Validation(val value: String) {

    UNIQUE_EMAIL("uniqueEmail"),
    NAME("name"),
    NONE("");

    companion object Factory {
        // Maps a raw value to its Validation; empty, "null" or unknown values give NONE.
        fun validation(value:String): Validation {
            if (TextUtils.isEmpty(value) || value == "null") return NONE
            // Linear scan over all constants; the first whose value equals the input wins.
            val list = Validation.values()
            list.forEach {
                if (it.value == value)
                    return it
            }
            return NONE
        }
    }
}
