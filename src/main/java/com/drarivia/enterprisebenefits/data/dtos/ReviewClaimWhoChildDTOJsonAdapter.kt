/*
 * Converts ReviewClaimWhoChildDTO to and from a seven-key JSON object through Moshi. Values go
 * through three adapters taken from the Moshi instance at construction: one for the required
 * strings, one for the boolean and one for the optional gender. fromJson collects values into
 * nullable locals while keys arrive in any order, and checks the required fields only after the
 * whole object is consumed.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReviewClaimWhoChildDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewClaimWhoChildDTO>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; reordering one side alone stores values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "firstName",
      "selected",
      "lastName",
      "dob",
      "id",
      "displayName",
      "gender")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "selected")

  /**
   * Kept apart from stringAdapter so that a JSON null for gender is accepted rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gender")

  override fun toJson(writer: JsonWriter, value: ReviewClaimWhoChildDTO?) {
    // A null DTO throws instead of being written as JSON null; callers needing that must wrap the
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("dob")
    stringAdapter.toJson(writer, value.dob)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ReviewClaimWhoChildDTO {
    reader.beginObject()
    var firstName: String? = null
    var selected: Boolean? = null
    var lastName: String? = null
    var dob: String? = null
    var id: String? = null
    var displayName: String? = null
    var gender: String? = null
    while (reader.hasNext()) {
      // An explicit JSON null for any required key fails here at once via unexpectedNull, and a
      // repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
            "firstName", reader)
        1 -> selected = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("selected",
            "selected", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
            "lastName", reader)
        3 -> dob = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dob", "dob", reader)
        4 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        5 -> displayName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayName",
            "displayName", reader)
        // gender stays null both when the key is absent and when its value is JSON null.
        6 -> gender = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are reported only now, in argument order: for {"firstName":"A"} the
    // first check to fail is selected, so missingProperty names that key.
    return ReviewClaimWhoChildDTO(
        firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
        selected = selected ?: throw missingProperty("selected", "selected", reader),
        lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
        dob = dob ?: throw missingProperty("dob", "dob", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        displayName = displayName ?: throw missingProperty("displayName", "displayName", reader),
        gender = gender
    )
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ReviewClaimWhoChildDTO").append(')') }
}
