/*
 * Describes a post's metadata parsed from JSON: category, timestamps, featured flag, slug, title
 * and topics, with only title marked as a ModelField. Absent keys fall back to defaults, so a
 * missing "topics" yields an empty list.
 */
package com.drarivia.community.common.model

import com.drarivia.common.data.annotation.ModelClass
import com.drarivia.common.data.annotation.ModelField
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@ModelClass
data class Meta(
    @Json(name = "category") var category: Category? = null,
    @Json(name = "created_at") var createdAt: String? = "",
    @Json(name = "is_featured") var isFeatured: Boolean = false,
    @Json(name = "modified_at") var modifiedAt: String? = "",
    @Json(name = "slug") var slug: String? = "",
    @Json(name = "title") @field:ModelField var title: String? = "",
    @Json(name = "topics") var topics: List<Topic> = listOf()
)
