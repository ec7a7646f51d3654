/*
 * Reads and writes a Member as a JSON object with a required "displayName" string and an optional
 * "imageURL" string. Both fields get their String adapters from the same Moshi instance. Only the
 * null checks in fromJson make displayName required, since the adapters themselves do not. Keys
 * may come in any order, and unknown keys are skipped.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.CommunityDiscussionsContent.Member
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNUSED", "PrivatePropertyName")
public class CommunityDiscussionsContent_MemberJsonAdapter : JsonAdapter<CommunityDiscussionsContent.Member> {
    /**
     * @see CommunityDiscussionsContent.Member
     *   nullable=false
     */
    private val options: JsonReader.Options

    /**
     * @see CommunityDiscussionsContent.Member.displayName
     *   nullable=false
     */
    private val stringAdapter: JsonAdapter<String>

    /**
     * @see CommunityDiscussionsContent.Member.imageURL
     *   nullable=true
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    public constructor(moshi: Moshi) : super() {
        // Index 0 and 1 match the branches of the when in fromJson.
        options = JsonReader.Options.of("displayName", "imageURL")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "displayName")
        // This uses the same String class as displayName; only the declared String? type marks
        // imageURL as nullable.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "imageURL")
    }

    override fun toJson(writer: JsonWriter, value: CommunityDiscussionsContent.Member?): Unit =
            with(writer) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("displayName")
        stringAdapter.toJson(this, value.displayName)
        name("imageURL")
        nullableStringAdapter.toJson(this, value.imageURL)
        endObject()
    }

    override fun fromJson(reader: JsonReader): CommunityDiscussionsContent.Member = with(reader) {
        var displayName: String? = null
        var imageURL: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    displayName = stringAdapter.fromJson(this)
                    // A JSON null for displayName fails at once, naming the field and the reader
                    // path.
                    if (displayName == null) {
                        throw unexpectedNull("displayName", "displayName", this)
                    }
                }
                // An absent imageURL stays null, and the Member is still built.
                1 -> imageURL = nullableStringAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // For example, {"imageURL":"x"} reaches this point with displayName null and throws
        // missingProperty, while {"displayName":"A"} gives Member("A", null).
        return Member(
                displayName = displayName ?: throw missingProperty("displayName", "displayName",
                    this),
                imageURL = imageURL
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityDiscussionsContent.Member)"
}
