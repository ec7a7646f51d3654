/*
 * Reads and writes AvailabilityPreference as a JSON object with the single key "jobInterests". Its
 * list is converted by a List<JobInterestPref> adapter that is built from the Moshi instance at
 * construction.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AvailabilityPreferenceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilityPreference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobInterests")

  private val nullableListOfJobInterestPrefAdapter: JsonAdapter<List<JobInterestPref>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JobInterestPref::class.java),
      emptySet(), "jobInterests")

  /**
   * Throws on a null preference rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AvailabilityPreference?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("jobInterests")
    nullableListOfJobInterestPrefAdapter.toJson(writer, value_.jobInterests)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AvailabilityPreference? {
    // A missing "jobInterests" key leaves the list null, and any other key is skipped by both name
    // and value, so unknown fields do not stop parsing.
    var jobInterests: List<JobInterestPref>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jobInterests = nullableListOfJobInterestPrefAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailabilityPreference(
        jobInterests = jobInterests
    )
  }

  /**
   * The capacity of 44 fits "GeneratedJsonAdapter(AvailabilityPreference)", which is 20 + 1 + 22 +
   * 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append('(').append("AvailabilityPreference").append(')')
  }
}
