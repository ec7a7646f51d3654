/*
 * Holds one post decoded by a Moshi-generated adapter, with each @Json name mapping a snake_case
 * key onto a property. Replies nest through children, and depth, parentHashId and rootHashId place
 * the post within its thread. Only a subset of fields decides equality, so two instances that
 * differ just in counts, dates, deletion state or author compare equal and hash alike.
 */
package com.drarivia.community.common.model

import app.core.data.api.annotation.ApiField
import app.core.data.api.annotation.ApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@ApiModel
@JsonClass(generateAdapter = true)
class Post {
    @Json(name="id")
    var id: Int = 0

    @Json(name="hash_id")
    var hashId: String? = null

    @Json(name="created_at")
    @ApiField
    var createdAt: Date? = null

    @Json(name="deleted_at")
    var deletedAt: Date? = null

    @Json(name="edited")
    var edited: Boolean? = null

    @Json(name="likes_count")
    var likesCount: Int? = null

    @Json(name="is_anonymous")
    var isAnonymous: Boolean = false

    @Json(name="depth")
    var depth: Int = 0

    @Json(name="meta")
    var meta: Meta? = null

    @Json(name="modified_at")
    var modifiedAt: Date? = null

    var position = 0

    @Json(name="updated_at")
    var updatedAt: Date? = null

    @Json(name="user")
    var user: User? = null

    @Json(name="parent_hash_id")
    var parentHashId: String? = null

    @Json(name="root_hash_id")
    var rootHashId: String? = null

    @Json(name="children")
    var children: List<Post>? = null

    @Json(name="replies_count")
    var repliesCount: Int? = null

    @Json(name="is_liked")
    var isLiked: Boolean = false

    @Json(name="content")
    @ApiField
    var content: String = ""

    /**
     * Starts at -1 rather than 0. Like position, it is matched by equals and mixed into hashCode.
     */
    var rank: Int = -1

    @Json(name="postCategoryType")
    @JvmField
    var postCategoryType: Int = 0

    @Json(name="roomId")
    @JvmField
    var roomId: Int = 0

    /**
     * The meta fields are compared through safe calls, so a post whose meta is null equals one
     * whose meta has a null title and null topics. likesCount, user and the timestamps are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            // This rejects null, because null?.javaClass is null, and it also rejects any
            // subclass, since the class must match exactly.
            other?.javaClass != Post::class.java -> {
                return false
            }
            else -> {
                other as Post

                // only a subset of the post's fields is compared
                return (isLiked == other.isLiked
                        && position == other.position
                        && depth == other.depth
                        && content == other.content
                        && hashId == other.hashId
                        && meta?.title == other.meta?.title
                        && (meta?.topics == other.meta?.topics)
                        && rank == other.rank)
            }
        }
    }

    /**
     * Combines the fields equals compares with the usual 31-multiplier scheme; each null field adds 0.
     */
    override fun hashCode(): Int {
        // For example, a null hashId seeds 0, so the next step is just content.hashCode(). Int
        // arithmetic wraps on overflow without error.
        var result = hashId?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        result = 31 * result + depth
        result = 31 * result + (meta?.title?.hashCode() ?: 0)
        result = 31 * result + (meta?.topics?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + isLiked.hashCode()
        result = 31 * result + rank
        return result
    }
}
