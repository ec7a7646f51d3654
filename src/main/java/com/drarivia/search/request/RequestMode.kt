package com.drarivia.search.request

/** Which caregivers the classic list shows, by the name a screen is started with ("source"). */
enum class RequestMode(val str: String) {
    NONE(""),
    FAVORITE("Favorites"),
    RECENTLY_VIEWED("RecentlyViewed"),
    CONNECTIONS("ConnectedProviders"),
    NEW_CAREGIVERS("NewCaregivers");

    companion object {
        /** An unknown name is NONE. */
        fun fromString(str: String) = values().firstOrNull { it.str == str } ?: NONE
    }
}
