/*
 * Models a dashboard content block holding a list of articles, each with an image URL, label and
 * destination URL; @Json maps the JSON keys to the m-prefixed properties.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityArticlesContent(@Json(name = "articles")
                                    val mArticlesList: List<Article>) : DashboardContent() {

    @JsonClass(generateAdapter = true)
    data class Article(@Json(name = "imageURL")
                       val mImageUrl: String,
                       @Json(name = "label")
                       val mLabel: String,
                       @Json(name = "destinationURL")
                       val mDestinationUrl: String
    )
}
