/*
 * Converts between a JSON object and CommunityDiscussionsContent.Post, whose four string fields
 * createdAt, hashId, title and content are all required. fromJson matches each key against options
 * and keeps its value in a local. It builds the Post only after the closing brace, so keys may
 * arrive in any order, and a repeated key keeps its last value. toJson writes the same four keys
 * back in a fixed order through the one shared string adapter.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CommunityDiscussionsContent_PostJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommunityDiscussionsContent.Post>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * createdAt through 3 for content, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "hashId", "title",
      "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  override fun fromJson(reader: JsonReader): CommunityDiscussionsContent.Post {
    var createdAt: String? = null
    var hashId: String? = null
    var title: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here at once; a key that never appears is caught
        // separately when the Post is constructed below.
        0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        1 -> hashId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashId", "hashId",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommunityDiscussionsContent.Post(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        hashId = hashId ?: throw Util.missingProperty("hashId", "hashId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommunityDiscussionsContent.Post?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("hashId")
    stringAdapter.toJson(writer, value_.hashId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 54 is the exact length of the text: 21 characters for the prefix, 32 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CommunityDiscussionsContent.Post").append(')') }
}
