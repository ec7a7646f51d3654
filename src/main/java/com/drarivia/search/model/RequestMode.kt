/*
 * Pairs each request mode with the string it is matched by.
 */
package com.drarivia.search.model

enum class RequestMode(val str: String) {
    NONE(""),
    FAVORITES("Favorites"),
    RECENTLY_VIEWED("RecentlyViewed"),
    NEW_CAREGIVERS("NewCaregivers"),
    CONNECTED_PROVIDERS("ConnectedProviders");

    companion object {
        /**
         * Reverse lookup by str: any unmatched text, including differing case, yields NONE, so
         * unlike valueOf it never throws.
         */
        fun valueOfString(str: String) = when (str) {
            RECENTLY_VIEWED.str -> RECENTLY_VIEWED
            FAVORITES.str -> FAVORITES
            NONE.str -> NONE
            NEW_CAREGIVERS.str -> NEW_CAREGIVERS
            CONNECTED_PROVIDERS.str -> CONNECTED_PROVIDERS
            else -> NONE
        }
    }
}
