package com.drarivia.scheduling.models

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import jw.f_2

class AvailabilityPreferenceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilityPreference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobInterests")

  /**
   * Built for the parameterized type List<JobInterestPref>, so elements are decoded as
   * JobInterestPref.
   */
  private val nullableListOfJobInterestPrefAdapter: JsonAdapter<List<JobInterestPref>?> =
      moshi.adapter(f_2.g0(List::class.java, JobInterestPref::class.java),
      emptySet(), "jobInterests")

  /**
   * A null preference throws; only its list may be null.
   */
  override fun toJson(writer: JsonWriter, value_: AvailabilityPreference?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()
    writer.k("jobInterests")
    nullableListOfJobInterestPrefAdapter.toJson(writer, value_.jobInterests)
    writer.j()
  }

  /**
   * A missing "jobInterests" key leaves the list null rather than empty.
   */
  override fun fromJson(reader: JsonReader): AvailabilityPreference? {
    var jobInterests: List<JobInterestPref>? = null
    reader.c()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped, so extra fields are ignored.
      when (reader.B(options)) {
        0 -> jobInterests = nullableListOfJobInterestPrefAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.J()
          reader.skipValue()
        }
      }
    }
    reader.f()
    return AvailabilityPreference(
        jobInterests = jobInterests
    )
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append('(').append("AvailabilityPreference").append(')')
  }
}
