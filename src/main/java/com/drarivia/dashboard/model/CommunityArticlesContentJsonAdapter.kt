/*
 * Reads and writes CommunityArticlesContent as a JSON object whose only known key is "articles".
 * Each list element is handled by whatever List<Article> adapter Moshi resolves from the
 * parameterized type built below. Unknown keys are skipped. A missing or null list is rejected.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

/**
 * customjson adapter to handle
 * [CommunityArticlesContent]  content response parsing
 */
class CommunityArticlesContentJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityArticlesContent>() {

    private val options = Options.of("articles")

    /**
     * Generic types are erased at runtime, so the List<Article> type is built explicitly to let
     * Moshi pick an element adapter for Article.
     */
    private val listOfArticleAdapter = moshi.adapter<List<CommunityArticlesContent.Article>>(Types.newParameterizedType(List::class.java,
            CommunityArticlesContent.Article::class.java),
            emptySet(), "mArticlesList")

    override fun toJson(writer: JsonWriter, content: CommunityArticlesContent?) {
        if (content == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articles")
        listOfArticleAdapter.toJson(writer, content.mArticlesList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CommunityArticlesContent {
        // An empty JSON array yields an empty list and passes the checks; only absence or explicit
        // null is rejected.
        var mArticlesList: List<CommunityArticlesContent.Article>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the Kotlin property and the JSON key, so the message points
                // at "articles" in the payload.
                0 -> mArticlesList = listOfArticleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mArticlesList", "articles", reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the unknown value would be
                    // read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunityArticlesContent(
                mArticlesList = mArticlesList ?: throw Util.missingProperty("mArticlesList", "articles", reader)
        )
    }

    /**
     * 46 is the exact result length: 21 for the prefix, 24 for the class name, and 1 for the
     * parenthesis.
     */
    override fun toString() = buildString(46) {
        append("GeneratedJsonAdapter(").append("CommunityArticlesContent").append(')')
    }
}
