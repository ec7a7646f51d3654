/*
 * Reads and writes ReviewClaimWhoDTO as a JSON object with editable and childList keys through
 * Moshi. The list goes through an adapter Moshi resolves for List<ReviewClaimWhoChildDTO>, which
 * handles each element with the child DTO adapter. fromJson accepts keys in any order and skips
 * unknown ones, and checks for missing keys only after the object ends.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReviewClaimWhoDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewClaimWhoDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("editable", "childList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "editable")

  /**
   * The parameterized type carries the element type, so Moshi can resolve the child DTO adapter
   * for each list entry.
   */
  private val listOfReviewClaimWhoChildDTOAdapter: JsonAdapter<List<ReviewClaimWhoChildDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewClaimWhoChildDTO::class.java),
      emptySet(), "childList")

  override fun toJson(writer: JsonWriter, value: ReviewClaimWhoDTO?) {
    // Null values throw instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("editable")
    booleanAdapter.toJson(writer, value.editable)
    writer.name("childList")
    listOfReviewClaimWhoChildDTOAdapter.toJson(writer, value.childList)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ReviewClaimWhoDTO {
    reader.beginObject()
    var editable: Boolean? = null
    var childList: List<ReviewClaimWhoChildDTO>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> editable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("editable",
            "editable", reader)
        // Only an explicit null list fails here; an empty array is accepted and yields an empty
        // list.
        1 -> childList = listOfReviewClaimWhoChildDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("childList", "childList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewClaimWhoDTO(
        editable = editable ?: throw missingProperty("editable", "editable", reader),
        childList = childList ?: throw missingProperty("childList", "childList", reader)
    )
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReviewClaimWhoDTO").append(')') }
}
