package com.drarivia.dashboard.model

import e40.Json
import e40.JsonClass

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
