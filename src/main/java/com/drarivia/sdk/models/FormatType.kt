/*
 * Maps a format string onto one of the named patterns, falling back to NONE.
 */
package com.drarivia.sdk.models

import android.text.TextUtils

enum class FormatType(
   val value: String
) {
    NONE(""),
        NNN_NNN_NNNN("(nnn) nnn-nnnn"),
        MM_DD_YYYY("MM dd, yyyy"),
        HH_MM("HH:mm"),
        H_MM_A("h:mm a"),
        H_MM_AA("h:mm a"),
        HH_MM_A("hh:mm a"),
        HH_MM_AA("hh:mm a");

    companion object Factory {
        fun formatType(value: String?): FormatType {
            // Empty input, null, or the literal text null all give NONE.
            if (TextUtils.isEmpty(value) || value == "null") {
                return NONE
            }
        // The lookup returns the first declared match, so "h:mm a" yields H_MM_A, never H_MM_AA,
        // and "hh:mm a" yields HH_MM_A.
        for (type in values()) {
            if (type.value == value) { return type }
        }
        return NONE
        }
    }
}
