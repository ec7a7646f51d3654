/*
 * Converts PetDTO to and from a JSON object with the keys "petId", "petType" and "name", and one
 * string adapter serves both text fields. Reading loops over the object's names, keeps the last
 * value seen for each known key and skips unknown ones. All three fields are required and
 * non-null. A JSON null raises an unexpected-null error at once, while a missing key raises a
 * missing-property error only after the whole object has been consumed.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PetDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PetDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("petId", "petType", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "petId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "petType")

  override fun toJson(writer: JsonWriter, value_: PetDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("petId")
    intAdapter.toJson(writer, value_.petId)
    writer.name("petType")
    stringAdapter.toJson(writer, value_.petType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PetDTO {
    var petId: Int? = null
    var petType: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "petId" key overwrites the earlier value, so {"petId":1,"petId":2} yields
          // 2.
          petId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("petId", "petId", reader)
        }
        1 -> {
          petType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("petType", "petType",
              reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in order, so only the first missing field (petId, then petType, then
    // name) is reported.
    return PetDTO(
        petId = petId ?: throw Util.missingProperty("petId", "petId", reader),
        petType = petType ?: throw Util.missingProperty("petType", "petType", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PetDTO)"
}
