/*
 * Models a dashboard section of community discussions: a list of Discussion entries, each joining
 * an optional Member, a Post, its Topics and reply and like counts. Moshi finds each class's
 * adapter through @JsonClass by the class-name-plus-JsonAdapter naming. The fields declared with
 * var (discussions, post, likesCount, isLiked) can be changed after parsing.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityDiscussionsContent(
    @Json(name = "discussions")
    var discussions: List<Discussion>,
) : DashboardContent() {

    /**
     * member and repliesCount may be absent from the JSON, while the adapter requires the other
     * four fields.
     */
    @JsonClass(generateAdapter = true)
    data class Discussion(
        @Json(name = "member")
        val member: Member?,
        @Json(name = "post")
        var post: Post,
        @Json(name = "topics")
        val topics: List<Topic>,
        @Json(name = "repliesCount")
        val repliesCount: Int?,
        @Json(name = "likesCount")
        var likesCount: Int,
        @Json(name = "isLiked")
        var isLiked: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class Member(
        @Json(name = "displayName")
        val displayName: String,
        @Json(name = "imageURL")
        val imageURL: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Post(
        @Json(name = "createdAt")
        val createdAt: String,
        @Json(name = "hashId")
        val hashId: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "content")
        val content: String,
    )

    @JsonClass(generateAdapter = true)
    data class Topic(
        @Json(name = "id")
        val id: Int,
        @Json(name = "title")
        val title: String,
    )
}
