/*
 * Reads and writes ExternalJobAck as a JSON object with externalSiteURL and jobId fields, passing
 * each value to a Moshi adapter obtained once at construction. Reading fills local variables by
 * matching names against a fixed option list. It then builds the object and assigns jobId only if
 * that key appeared.
 */
package com.drarivia.prematch.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Json Adapter for ExternalJobAck
 */
public class ExternalJobAckJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExternalJobAck>() {
  /**
   * The order here fixes the indices 0 and 1 that fromJson's branches test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalSiteURL", "jobId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalSiteURL")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "jobId")

  override fun toJson(writer: JsonWriter, value_: ExternalJobAck?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalSiteURL")
    stringAdapter.toJson(writer, value_.externalSiteURL)
    writer.name("jobId")
    nullableLongAdapter.toJson(writer, value_.jobId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ExternalJobAck {
    var externalSiteURLValue: String? = null
    // jobId is assigned only when its key was present, even as an explicit null.
    var isSetJobIdValue: Boolean = false
    var jobIdValue: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          externalSiteURLValue = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalSiteURL", "externalSiteURL", reader)

        1 -> {
          jobIdValue = nullableLongAdapter.fromJson(reader)
          isSetJobIdValue = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing URL throws here, a null one earlier; jobId cannot go through the constructor
    // because it is declared in the class body.
    val result = ExternalJobAck(
      externalSiteURL = externalSiteURLValue ?: throw Util.missingProperty("externalSiteURL",
          "externalSiteURL", reader),
    )
    return result.apply {
      if (isSetJobIdValue) {
        this.jobId = jobIdValue
      }
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(ExternalJobAck)"
}
