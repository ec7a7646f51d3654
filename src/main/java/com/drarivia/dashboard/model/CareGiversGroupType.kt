/*
 * Maps a raw group name to a CareGiversGroupType. Empty text, the literal "null" and any unknown
 * name give NONE, and "SEARCH" is treated as BEST_MATCH.
 */
package com.drarivia.dashboard.model

import android.text.TextUtils

enum class CareGiversGroupType(val mName: String) {
    NONE(""), BEST_MATCH("BEST_MATCH"), RECENTLY_VIEWED("RECENTLY_VIEWED"), FAVORITES("FAVORITES");

    companion object Factory {
        fun careGiversGroupType(value: String) = when {
            TextUtils.isEmpty(value) || value == "null" -> NONE
            value == "SEARCH" -> BEST_MATCH
            else -> values().find { it.mName == value } ?: NONE
        }
    }
}
