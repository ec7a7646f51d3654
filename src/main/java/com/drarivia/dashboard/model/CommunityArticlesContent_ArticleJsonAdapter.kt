/*
 * Converts one community article to and from a JSON object with three string keys, all of them
 * required. fromJson reads each known key into a local variable through a shared string adapter
 * and skips unknown keys. It then builds the Article, throwing if any key is absent. toJson writes
 * the three keys in a fixed order.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

/**
 *
 * Custom json adapter for [CommunityArticlesContent.Article] response parsing
 */
class CommunityArticlesContent_ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityArticlesContent.Article>() {

    /**
     * Indices 0, 1 and 2 in fromJson follow this order, so reordering here would mix up URL, label
     * and destination.
     */
    private val options = Options.of("imageURL", "label", "destinationURL")

    /**
     * Shared by all three fields; the property name passed in is only part of the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mImageUrl")

    override fun toJson(writer: JsonWriter, article: CommunityArticlesContent.Article?) {
        if (article == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imageURL")
        stringAdapter.toJson(writer, article.mImageUrl)

        writer.name("label")
        stringAdapter.toJson(writer, article.mLabel)
        writer.name("destinationURL")
        stringAdapter.toJson(writer, article.mDestinationUrl)
        writer.endObject()
    }

    /**
     * Duplicate keys overwrite, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): CommunityArticlesContent.Article {
        var mImageUrl: String? = null
        var mLabel: String? = null
        var mDestinationUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here at once, while an absent key is caught only
                    // after the loop.
                    mImageUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mImageUrl", "imageURL", reader)
                }
                1 -> {
                    mLabel = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mLabel", "label", reader)
                }
                2 -> {
                    mDestinationUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mDestinationUrl", "destinationURL", reader)
                }
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"imageURL":"a","label":"b"} fails here with missingProperty for
        // mDestinationUrl, reported under the key destinationURL.
        return CommunityArticlesContent.Article(
                mImageUrl = mImageUrl ?: throw Util.missingProperty("mImageUrl", "imageURL", reader),
                mLabel = mLabel ?: throw Util.missingProperty("mLabel", "label", reader),
                mDestinationUrl = mDestinationUrl ?: throw Util.missingProperty("mDestinationUrl", "destinationURL", reader)
        )
    }

    /**
     * 54 is the exact result length: 21 for the prefix, 32 for the nested class name, and 1 for
     * the closing parenthesis.
     */
    override fun toString() = buildString(54) {
        append("GeneratedJsonAdapter(").append("CommunityArticlesContent.Article").append(')')
    }
}
