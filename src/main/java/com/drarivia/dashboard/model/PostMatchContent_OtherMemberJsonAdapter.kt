/*
 * Reads and writes PostMatchContent.OtherMember with Moshi. Writing emits imageURL, firstName and
 * otherMemberId in that order. Reading fills local variables by key, skips unknown keys, and calls
 * the constructor directly, since no parameter has a default. firstName and otherMemberId must be
 * present and non-null, while imageURL may be missing or null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMatchContent_OtherMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMatchContent.OtherMember>() {
    /**
     * The indexes 0 to 2 returned by selectName follow this order.
     */
    private val options: Options = Options.of("imageURL", "firstName", "otherMemberId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mImageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mFirstName")

    /**
     * Requested with Long::class.java, which is the primitive long type, unlike the boxed type
     * used for the nullable ids in PostMatchContentJsonAdapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "mOtherMemberId")

    override fun toJson(writer: JsonWriter, value_: PostMatchContent.OtherMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.mImageUrl)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.mFirstName)
        writer.name("otherMemberId")
        longAdapter.toJson(writer, value_.mOtherMemberId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostMatchContent.OtherMember? {
        var mImageUrl: String? = null
        var mFirstName: String? = null
        var mOtherMemberId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent key and a null both leave mImageUrl null.
                0 -> mImageUrl = nullableStringAdapter.fromJson(reader)
                1 -> {
                    mFirstName = stringAdapter.fromJson(reader)
                    // Rejects an explicit null; an absent key is caught after the loop by
                    // missingProperty instead.
                    if (mFirstName == null) {
                        throw Util.unexpectedNull("mFirstName", "firstName", reader)
                    }
                }
                2 -> {
                    mOtherMemberId = longAdapter.fromJson(reader)
                    if (mOtherMemberId == null) {
                        throw Util.unexpectedNull(
                            "mOtherMemberId",
                            "otherMemberId",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throw names both the Kotlin property and the JSON key, so a payload lacking
        // firstName fails with missingProperty for mFirstName and firstName.
        return PostMatchContent.OtherMember(
            mImageUrl,
            mFirstName ?: throw Util.missingProperty("mFirstName", "firstName", reader),
            mOtherMemberId ?: throw Util.missingProperty(
                "mOtherMemberId",
                "otherMemberId",
                reader
            )
        )
    }

    /**
     * Capacity 50 is the exact length of GeneratedJsonAdapter(PostMatchContent.OtherMember).
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PostMatchContent.OtherMember").append(')')
    }
}
