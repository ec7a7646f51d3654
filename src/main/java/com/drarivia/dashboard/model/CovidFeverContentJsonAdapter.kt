/*
 * Reads and writes CovidFeverContent as a JSON object whose only recognised key is healthStatus.
 * Unknown keys are skipped, so extra fields in the input do not stop parsing. A null or absent
 * healthStatus throws instead of building the object.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CovidFeverContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CovidFeverContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("healthStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "healthStatus")

  override fun fromJson(reader: JsonReader): CovidFeverContent {
    var healthStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> healthStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "healthStatus", "healthStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CovidFeverContent(
        healthStatus = healthStatus ?: throw Util.missingProperty("healthStatus", "healthStatus",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CovidFeverContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output holds only healthStatus, so any keys skipped while reading are lost on a round
    // trip.
    writer.beginObject()
    writer.name("healthStatus")
    stringAdapter.toJson(writer, value_.healthStatus)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the resulting text: 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CovidFeverContent").append(')') }
}
