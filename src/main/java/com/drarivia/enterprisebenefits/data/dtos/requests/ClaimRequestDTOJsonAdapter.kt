/*
 * Converts ClaimRequestDTO to and from JSON with Moshi, using one String delegate for both fields.
 * fromJson skips unknown keys and rejects null or missing values, and toJson writes start then
 * max.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ClaimRequestDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClaimRequestDTO>() {
  /**
   * Index 0 selects start and index 1 selects max in fromJson's when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "max")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "start")

  override fun fromJson(reader: JsonReader): ClaimRequestDTO {
    reader.beginObject()
    var start: String? = null
    var max: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for start or max throws immediately, while an absent key is caught only
          // after the loop.
          start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
        }
        1 -> {
          max = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        }
      }
    }
    reader.endObject()
    return ClaimRequestDTO(
        start = start ?: throw Util.missingProperty("start", "start", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader)
    )
  }

  override fun toJson(writer: JsonWriter, dto: ClaimRequestDTO?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, dto.start)
    writer.name("max")
    stringAdapter.toJson(writer, dto.max)
    writer.endObject()
  }

  /**
   * Capacity 37 equals 21 prefix characters, 15 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
	append("GeneratedJsonAdapter(")
	append("ClaimRequestDTO")
	append(')')
}
}
