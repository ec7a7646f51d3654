package com.drarivia.community.common.data

/** The order of a category's discussions: its value is kept in the preferences, its title shown. */
enum class CmSortFilter(val value: String, val title: String) {
    LAST_ACTIVITY("last_activity", "Last activity");

    companion object {
        /** The filter kept under this value; the last-activity order for one the app does not know. */
        fun fromString(value: String): CmSortFilter = values().firstOrNull { it.value == value } ?: LAST_ACTIVITY
    }
}
