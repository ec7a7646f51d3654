/*
 * Reads and writes ReviewClaimLocationDTO JSON with Moshi, delegating each property to an adapter
 * obtained once from the Moshi instance, including adapters for the nested center and home
 * objects. fromJson collects values into nullable locals while scanning keys in any order and
 * skips unknown keys. It checks the two required keys only after the object ends. toJson writes
 * all four keys in declaration order, including the nested ones when they are null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewClaimLocationDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewClaimLocationDTO>() {
  /**
   * Positions here match the when branches 0 to 3 in fromJson, so reordering names breaks the
   * mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "editable", "inCenter", "inHome")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
      emptySet(), "editable")

  private val nullableReviewClaimLocationCenterDTOAdapter:
      JsonAdapter<ReviewClaimLocationCenterDTO?> = moshi.adapter<ReviewClaimLocationCenterDTO?>(ReviewClaimLocationCenterDTO::class.java,
      emptySet(), "inCenter")

  private val nullableReviewClaimLocationHomeDTOAdapter:
      JsonAdapter<ReviewClaimLocationHomeDTO?> = moshi.adapter<ReviewClaimLocationHomeDTO?>(ReviewClaimLocationHomeDTO::class.java,
      emptySet(), "inHome")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewClaimLocationDTO)"

  override fun fromJson(reader: JsonReader): ReviewClaimLocationDTO {
    reader.beginObject()
    var type: String? = null
    var editable: Boolean? = null
    var inCenter: ReviewClaimLocationCenterDTO? = null
    var inHome: ReviewClaimLocationHomeDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            type =
            stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 ->
            editable =
            booleanAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("editable", "editable", reader)
        // Nested objects go through nullable adapters, so a JSON null or an absent key both leave
        // the field null; nothing checks that type agrees with which of inCenter and inHome is
        // set, so both, either or neither may be filled.
        2 -> inCenter = nullableReviewClaimLocationCenterDTOAdapter.fromJson(reader)
        3 -> inHome = nullableReviewClaimLocationHomeDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"type":"x","editable":true} yields a DTO with both nested fields null, while
    // leaving out editable throws here.
    return ReviewClaimLocationDTO(type =
        type ?: throw Util.missingProperty("type", "type", reader), editable =
        editable ?: throw Util.missingProperty("editable", "editable", reader), inCenter =
        inCenter, inHome = inHome)
  }

  override fun toJson(writer: JsonWriter, value_: ReviewClaimLocationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.name("editable")
    booleanAdapter.toJson(writer, value_.editable)

    writer.name("inCenter")
    nullableReviewClaimLocationCenterDTOAdapter.toJson(writer, value_.inCenter)

    writer.name("inHome")
    nullableReviewClaimLocationHomeDTOAdapter.toJson(writer, value_.inHome)

    writer.endObject()
  }
}
