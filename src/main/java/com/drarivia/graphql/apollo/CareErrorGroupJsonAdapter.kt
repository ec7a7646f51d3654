/*
 * Converts CareErrorGroup to and from a JSON object with a single "errors" key. Its value is a map
 * of string lists, handled by a map adapter that Moshi supplies at construction.
 */
package com.drarivia.graphql.apollo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CareErrorGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CareErrorGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableMapOfStringListOfStringAdapter:
      JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "errors")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CareErrorGroup").append(')') }

  override fun fromJson(reader: JsonReader): CareErrorGroup {
    var errors: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null and a missing key both leave errors null; if the key repeats, the last
          // value wins.
          errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other keys are skipped together with their values, so parsing continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CareErrorGroup(
      errors = errors,
    )
  }

  override fun toJson(writer: JsonWriter, value_: CareErrorGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
