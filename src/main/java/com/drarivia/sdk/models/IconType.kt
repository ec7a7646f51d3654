package com.drarivia.sdk.models

/**
 * Icon named by an attribute's "icon" key; value is the key's text, iconId the drawable shown and
 * selectorId the checked/unchecked drawable a boolean attribute shows (0 for none).
 */
enum class IconType(val value: String, val iconId: Int, val selectorId: Int) {
    NONE("", 0, 0);

    object Factory {
        /**
         * An absent or unknown key gives NONE, so no icon is shown.
         */
        fun iconType(value: String?): IconType = values().firstOrNull { it.value == value } ?: NONE
    }
}
