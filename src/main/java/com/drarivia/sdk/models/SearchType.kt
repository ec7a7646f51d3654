package com.drarivia.sdk.models

/**
 * Sort orders: type is the value stored in SearchParameters.mSortBy, and v2TypeRequestParam is the
 * sort clause sent in requests.
 */
enum class SearchType(
    /**
     * Returns the display title of this `SearchType`.
     *
     * @return the display title
     */
    val title: String,
    /**
     * Returns the type of `SearchType`, used in the search result
     * parameters.
     *
     * @return the type of search
     */
    val type: String,
    val v2TypeRequestParam: String) {
    BEST(title = "BEST MATCH",
        type = "BEST",
        v2TypeRequestParam = "relevance asc"),
    NEW(title = "NEW", type = "NEW", v2TypeRequestParam = "membershipLength asc"),
    NEARBY(title = "NEARBY", type = "NEARBY", v2TypeRequestParam = "distance asc");

    companion object {

        /**
         * Determines the `SearchType` based on the type
         *
         * @param searchType the type string
         *
         * @return search type, [BEST] when no other type matches
         */
        @JvmStatic
        fun toSearchType(searchType: String): SearchType {
            // Unknown, empty or differently cased strings map to BEST.
            return if (searchType == NEW.type || searchType == "NEW") NEW
            else if (searchType == NEARBY.type || searchType == "NEARBY") NEARBY
            else SearchType.BEST
        }
    }
}
