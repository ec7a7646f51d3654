/*
 * Holds a post list's paging state parsed from JSON, plus paginationCategoryType.
 */
package com.drarivia.community.common.model

import com.drarivia.common.data.annotation.ModelClass
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * paginationCategoryType has no Json name, so Moshi matches it by property name; it and pageNo
 * default to -1 when absent.
 */
@JsonClass(generateAdapter = true)
@ModelClass
data class Pagination(
    @Json(name = "num_pages") var numOfPages: Int = 0,
    @Json(name = "count") var count: Int = 0,
    @Json(name = "page") var pageNo: Int = -1,
    @Json(name = "start_index") var startIndex: Int = 0,
    @Json(name = "end_index") var endIndex: Int = 0,
    @Json(name = "next_page") var nextPage: Boolean = false,
    @Json(name = "previous_page") var previousPage: Boolean = false,
    var paginationCategoryType: Int = -1,
)
