/*
 * Maps any JSON object to a bare DashboardContent and writes one back as an empty object.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DashboardContent>() {
  /**
   * With no names registered, selectName returns -1 for every key, so fromJson skips all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): DashboardContent {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardContent()
  }

  override fun toJson(writer: JsonWriter, value_: DashboardContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes {} even when value_ is a subclass such as CovidFeverContent, because no fields are
    // visited.
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DashboardContent").append(')') }
}
