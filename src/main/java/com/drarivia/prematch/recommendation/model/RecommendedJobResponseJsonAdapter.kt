/*
 * Converts between JSON and RecommendedJobResponse, mapping coverLetterTemplate to coverTemplate
 * and jobs to a list of RecommendedJob. fromJson collects both keys in any order and skips all
 * others. Neither property is required or defaulted, so an empty object yields both fields null.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class RecommendedJobResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedJobResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coverLetterTemplate", "jobs")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coverTemplate")

  /**
   * Moshi builds this adapter from the List<RecommendedJob> type, so each element goes through
   * Moshi's adapter for RecommendedJob, and an exception from any one job aborts the whole read.
   */
  private val nullableListOfRecommendedJobAdapter: JsonAdapter<List<RecommendedJob>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendedJob::class.java),
      emptySet(), "jobs")

  public override fun fromJson(reader: JsonReader): RecommendedJobResponse {
    var coverTemplate: String? = null
    var jobs: List<RecommendedJob>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> coverTemplate = nullableStringAdapter.fromJson(reader)

        1 -> jobs = nullableListOfRecommendedJobAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is checked for presence, so a missing or null jobs key gives a null list rather than
    // an error.
    return RecommendedJobResponse(
        coverTemplate = coverTemplate,
        jobs = jobs
    )
  }

  /**
   * Both keys are always written, and a null RecommendedJobResponse is refused; use nullSafe() for
   * that.
   */
  public override fun toJson(writer: JsonWriter, value: RecommendedJobResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coverLetterTemplate")
    nullableStringAdapter.toJson(writer, value.coverTemplate)
    writer.name("jobs")
    nullableListOfRecommendedJobAdapter.toJson(writer, value.jobs)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the built text.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("RecommendedJobResponse")
      append(')')
    }
}
