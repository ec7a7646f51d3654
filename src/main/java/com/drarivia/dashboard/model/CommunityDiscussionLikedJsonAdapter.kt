/*
 * Converts CommunityDiscussionLiked to and from a JSON object with three required keys: an integer
 * context and two strings. fromJson reads known keys into local variables, skips unknown ones,
 * rejects explicit nulls at once, and rejects absent keys when it builds the result. toJson writes
 * the same three keys in the order they are declared.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class CommunityDiscussionLikedJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityDiscussionLiked>() {
    /**
     * The when branches in fromJson depend on this index order: 0 is actionContext, 1 is action
     * and 2 is hashId.
     */
    private val options = Options.of("actionContext", "action", "hashId")

    /**
     * Int::class.java is the primitive int type, unlike the javaObjectType lookups used elsewhere
     * for nullable numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "actionContext")
    /**
     * One adapter serves both the action and hashId fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): CommunityDiscussionLiked {
        // These locals are nullable even for required fields, so that a key absent from the input
        // can be detected after the loop.
        var actionContext: Int? = null
        var action: String? = null
        var hashId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result fails here with an error naming actionContext, before any
                    // later keys are read.
                    actionContext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionContext", "actionContext", reader)
                }
                1 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                2 -> {
                    hashId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashId", "hashId", reader)
                }
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the reader would
                    // fall out of step with the keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"actionContext":1,"action":"like"} fails here because hashId never
        // appeared.
        return CommunityDiscussionLiked(
            actionContext = actionContext ?: throw Util.missingProperty("actionContext", "actionContext", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            hashId = hashId ?: throw Util.missingProperty("hashId", "hashId", reader)
        )
    }

    /**
     * A null argument is rejected up front; non-null values are written with all three keys, in a
     * fixed order.
     */
    override fun toJson(writer: JsonWriter, liked: CommunityDiscussionLiked?) {
        if (liked == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actionContext")
        intAdapter.toJson(writer, liked.actionContext)
        writer.name("action")
        stringAdapter.toJson(writer, liked.action)
        writer.name("hashId")
        stringAdapter.toJson(writer, liked.hashId)
        writer.endObject()
    }

    /**
     * 46 is the exact result length: 21 for the prefix, 24 for the class name, and 1 for the
     * parenthesis.
     */
    override fun toString() = buildString(46) {
        append("GeneratedJsonAdapter(").append("CommunityDiscussionLiked").append(')')
    }
}
