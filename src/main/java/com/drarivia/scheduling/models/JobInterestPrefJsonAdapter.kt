/*
 * Converts JobInterestPref to and from a JSON object with Moshi, using property adapters obtained
 * once from the Moshi instance in the constructor. fromJson reads keys in any order into nullable
 * locals and builds the object only after the whole JSON object has been consumed, so checks for
 * missing required keys happen at the end. toJson always writes the four keys in one fixed order.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class JobInterestPrefJsonAdapter constructor(moshi: Moshi) : JsonAdapter<JobInterestPref>() {

  /**
   * The index of each name here sets the branch number in fromJson's when, so reordering these
   * names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preferences", "interestType",
      "interestDetails", "status")

  private val jobPreferenceAdapter: JsonAdapter<JobPreference> = moshi.adapter(JobPreference::class.java, emptySet(),
      "preferences")

  /**
   * Shared by interestType and status, since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "interestType")

  private val nullableInterestDetailsPrefAdapter: JsonAdapter<InterestDetailsPref?> =
      moshi.adapter(InterestDetailsPref::class.java, emptySet(), "interestDetails")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("JobInterestPref").append(')')
  }

  override fun fromJson(reader: JsonReader): JobInterestPref {
    var preferences: JobPreference? = null
    var interestType: String? = null
    var interestDetails: InterestDetailsPref? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; a repeated key is read again and its
      // later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once with unexpectedNull, whereas an absent key fails later
          // with missingProperty.
          preferences = jobPreferenceAdapter.fromJson(reader) ?: throw unexpectedNull("preferences",
              "preferences", reader)
        }

        1 -> {
          interestType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("interestType",
              "interestType", reader)
        }

        // interestDetails is optional, so both an explicit null and a missing key leave it null.
        2 -> interestDetails = nullableInterestDetailsPrefAdapter.fromJson(reader)
        3 -> {
          status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here was never present; for example, an object holding only
    // "preferences" and "status" throws missingProperty for interestType.
    return JobInterestPref(
        preferences = preferences ?: throw missingProperty("preferences", "preferences", reader),
        interestType = interestType ?: throw missingProperty("interestType", "interestType",
            reader),
        interestDetails = interestDetails, status = status ?: throw missingProperty("status",
        "status", reader))
  }

  override fun toJson(writer: JsonWriter, value_: JobInterestPref?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferences")
    jobPreferenceAdapter.toJson(writer, value_.preferences)
    writer.name("interestType")
    stringAdapter.toJson(writer, value_.interestType)
    writer.name("interestDetails")
    // Whether a null interestDetails is written as null or its key is dropped depends on the
    // writer's serializeNulls setting.
    nullableInterestDetailsPrefAdapter.toJson(writer, value_.interestDetails)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
