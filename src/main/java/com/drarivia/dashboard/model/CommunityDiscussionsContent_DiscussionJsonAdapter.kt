/*
 * Reads and writes one Discussion as a JSON object with six keys. The constructor fetches one
 * delegate adapter per field type from Moshi. toJson writes every field in a fixed order. fromJson
 * accepts the keys in any order, gathers them in nullable locals and builds the Discussion only
 * after the object ends. member and repliesCount may be missing, but post, topics, likesCount and
 * isLiked must be present and non-null, or a Moshi exception naming the field and the reader path
 * is thrown.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.CommunityDiscussionsContent.Discussion
import com.drarivia.dashboard.model.CommunityDiscussionsContent.Member
import com.drarivia.dashboard.model.CommunityDiscussionsContent.Post
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNUSED", "PrivatePropertyName")
public class CommunityDiscussionsContent_DiscussionJsonAdapter : JsonAdapter<CommunityDiscussionsContent.Discussion> {
    /**
     * @see CommunityDiscussionsContent.Discussion
     *   nullable=false
     */
    private val options: JsonReader.Options

    /**
     * @see CommunityDiscussionsContent.Discussion.member
     *   nullable=true
     */
    private val nullableMemberAdapter: JsonAdapter<Member?>

    /**
     * @see CommunityDiscussionsContent.Discussion.post
     *   nullable=false
     */
    private val postAdapter: JsonAdapter<Post>

    /**
     * @see CommunityDiscussionsContent.Discussion.topics
     *   nullable=false
     */
    private val listOfTopicAdapter: JsonAdapter<List<CommunityDiscussionsContent.Topic>>

    /**
     * @see CommunityDiscussionsContent.Discussion.repliesCount
     *   nullable=true
     */
    private val nullableIntAdapter: JsonAdapter<Int?>

    /**
     * @see CommunityDiscussionsContent.Discussion.likesCount
     *   nullable=false
     */
    private val intAdapter: JsonAdapter<Int>

    /**
     * @see CommunityDiscussionsContent.Discussion.isLiked
     *   nullable=false
     */
    private val booleanAdapter: JsonAdapter<Boolean>

    public constructor(moshi: Moshi) : super() {
        // Positions 0 to 5 in this list match the branches of the when in fromJson.
        options = JsonReader.Options.of("member", "post", "topics", "repliesCount", "likesCount", "isLiked")
        nullableMemberAdapter = moshi.adapter(Member::class.java, emptySet(), "member")
        postAdapter = moshi.adapter(Post::class.java, emptySet(), "post")
        listOfTopicAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
                CommunityDiscussionsContent.Topic::class.java), emptySet(), "topics")
        // javaObjectType gives the boxed Integer type, so the declared type can hold null, unlike
        // the primitive int adapter used for likesCount.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "repliesCount")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "likesCount")
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLiked")
    }

    override fun toJson(writer: JsonWriter, value: CommunityDiscussionsContent.Discussion?): Unit =
            with(writer) {
        // A null Discussion is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are still handed to their adapters, so the delegate adapter and writer
        // settings decide how a null member or repliesCount is written.
        beginObject()
        name("member")
        nullableMemberAdapter.toJson(this, value.member)
        name("post")
        postAdapter.toJson(this, value.post)
        name("topics")
        listOfTopicAdapter.toJson(this, value.topics)
        name("repliesCount")
        nullableIntAdapter.toJson(this, value.repliesCount)
        name("likesCount")
        intAdapter.toJson(this, value.likesCount)
        name("isLiked")
        booleanAdapter.toJson(this, value.isLiked)
        endObject()
    }

    override fun fromJson(reader: JsonReader): CommunityDiscussionsContent.Discussion = with(reader) {
        // Every local starts null, so after the loop null means the key never appeared; a JSON
        // null on a required key is already rejected inside the loop.
        var member: Member? = null
        var post: Post? = null
        var topics: List<CommunityDiscussionsContent.Topic>? = null
        var repliesCount: Int? = null
        var likesCount: Int? = null
        var isLiked: Boolean? = null
        beginObject()
        while (hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (selectName(options)) {
                // No null check here, because member is optional.
                0 -> member = nullableMemberAdapter.fromJson(this)
                1 -> {
                    post = postAdapter.fromJson(this)
                    if (post == null) {
                        throw unexpectedNull("post", "post", this)
                    }
                }
                2 -> {
                    topics = listOfTopicAdapter.fromJson(this)
                    if (topics == null) {
                        throw unexpectedNull("topics", "topics", this)
                    }
                }
                // Optional like member, so an absent count stays null.
                3 -> repliesCount = nullableIntAdapter.fromJson(this)
                4 -> {
                    likesCount = intAdapter.fromJson(this)
                    if (likesCount == null) {
                        throw unexpectedNull("likesCount", "likesCount", this)
                    }
                }
                5 -> {
                    isLiked = booleanAdapter.fromJson(this)
                    if (isLiked == null) {
                        throw unexpectedNull("isLiked", "isLiked", this)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, whatever their nesting.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // For {"post":{…},"topics":[],"likesCount":3,"isLiked":false} this yields member = null,
        // repliesCount = null and likesCount = 3; dropping "isLiked" makes missingProperty fire
        // here.
        return Discussion(
                member = member,
                post = post ?: throw missingProperty("post", "post", this),
                topics = topics ?: throw missingProperty("topics", "topics", this),
                repliesCount = repliesCount,
                likesCount = likesCount ?: throw missingProperty("likesCount", "likesCount", this),
                isLiked = isLiked ?: throw missingProperty("isLiked", "isLiked", this)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityDiscussionsContent.Discussion)"
}
