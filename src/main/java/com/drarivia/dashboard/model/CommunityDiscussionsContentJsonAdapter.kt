/*
 * Converts CommunityDiscussionsContent to and from a JSON object whose only required key is
 * "discussions". The constructor resolves a List<Discussion> adapter from Moshi once, and both
 * directions hand the whole array to it, so the Discussion rules apply to each entry. fromJson
 * throws if the array is null or the key is absent, and it skips any other key.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.CommunityDiscussionsContent.Discussion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNUSED", "PrivatePropertyName")
public class CommunityDiscussionsContentJsonAdapter : JsonAdapter<CommunityDiscussionsContent> {
    /**
     * @see CommunityDiscussionsContent
     *   nullable=false
     */
    private val options: JsonReader.Options

    /**
     * @see CommunityDiscussionsContent.discussions
     *   nullable=false
     */
    private val listOfDiscussionAdapter: JsonAdapter<List<CommunityDiscussionsContent.Discussion>>

    public constructor(moshi: Moshi) : super() {
        // Each name's index here is the case number selectName returns in fromJson, so reordering
        // it means renumbering the branches.
        options = JsonReader.Options.of("discussions")
        listOfDiscussionAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
                Discussion::class.java), emptySet(), "discussions")
    }

    override fun toJson(writer: JsonWriter, value: CommunityDiscussionsContent?): Unit = with(writer) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("discussions")
        listOfDiscussionAdapter.toJson(this, value.discussions)
        endObject()
    }

    override fun fromJson(reader: JsonReader): CommunityDiscussionsContent = with(reader) {
        var discussions: List<Discussion>? = null
        beginObject()
        while (hasNext()) {
            // -1 means the key is not in options; that key and its whole value are discarded, so
            // extra fields don't stop parsing.
            when (selectName(options)) {
                0 -> {
                    discussions = listOfDiscussionAdapter.fromJson(this)
                    if (discussions == null) {
                        throw unexpectedNull("discussions", "discussions", this)
                    }
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // The check runs after endObject, so an object with no "discussions" key is read to its
        // end and then fails; for example {} throws missingProperty for discussions.
        return CommunityDiscussionsContent(
                discussions = discussions ?: throw missingProperty("discussions", "discussions",
                        this)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityDiscussionsContent)"
}
