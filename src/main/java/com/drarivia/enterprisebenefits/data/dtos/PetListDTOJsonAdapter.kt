/*
 * Converts PetListDTO to and from a JSON object holding a "pets" array. Element handling is
 * delegated to a list adapter that Moshi resolves for List<PetDTO>. The array is required: a JSON
 * null fails as an unexpected null, and an absent key fails as a missing property once the object
 * has been read.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PetListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PetListDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pets")

  private val listOfPetDTOAdapter: JsonAdapter<List<PetDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PetDTO::class.java), emptySet(),
          "pets")

  override fun toJson(writer: JsonWriter, value_: PetListDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pets")
    listOfPetDTOAdapter.toJson(writer, value_.pets)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PetListDTO {
    var pets: List<PetDTO>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pets = listOfPetDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pets", "pets",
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
    // An empty array is accepted and yields an empty list.
    return PetListDTO(
        pets = pets ?: throw Util.missingProperty("pets", "pets", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PetListDTO)"
}
