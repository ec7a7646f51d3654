/*
 * Converts ClaimUpdateDateRequestDTO to and from JSON with Moshi. fromJson collects each known key
 * into a nullable local and marks in mask0 whether updatedParams arrived. It then calls either the
 * primary constructor or a reflected defaults constructor cached in constructorRef. toJson emits
 * all six keys in a fixed order through the shared adapters.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint:standard:filename", "SpellCheckingInspection")
internal class ClaimUpdateDateRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClaimUpdateDateRequestDTO>() {
  /**
   * Indexes returned by selectName follow this order, so branches 0 to 5 below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "startDate", "endDate",
      "startTime", "endTime", "updatedParams")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "updatedParams")

  /**
   * Holds the defaults constructor after first use; concurrent first calls may both reflect, and
   * either stored result is used.
   */
  @Volatile
  private var constructorRef: Constructor<ClaimUpdateDateRequestDTO>? = null

  /**
   * 47 is 21 for the prefix, 25 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ClaimUpdateDateRequestDTO").append(')') }

  @Suppress("DEPRECATION", "DEPRECATION_ERROR")
  override fun fromJson(reader: JsonReader): ClaimUpdateDateRequestDTO? {
    var id: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var updatedParams: List<String>? = null
    // All bits start set, meaning use the default; only bit 5, the updatedParams slot, is ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          // A JSON null for a known key throws at once; a repeated key simply overwrites the prior
          // value.
          startDate = stringAdapter.fromJson(reader)
          if (startDate == null) {
            throw Util.unexpectedNull("startDate", "startDate", reader)
          }
        }
        2 -> {
          endDate = stringAdapter.fromJson(reader)
          if (endDate == null) {
            throw Util.unexpectedNull("endDate", "endDate", reader)
          }
        }
        3 -> {
          startTime = stringAdapter.fromJson(reader)
          if (startTime == null) {
            throw Util.unexpectedNull("startTime", "startTime", reader)
          }
        }
        4 -> {
          endTime = stringAdapter.fromJson(reader)
          if (endTime == null) {
            throw Util.unexpectedNull("endTime", "endTime", reader)
          }
        }
        5 -> {
          updatedParams = listOfStringAdapter.fromJson(reader)
          if (updatedParams == null) {
            throw Util.unexpectedNull("updatedParams", "updatedParams", reader)
          }
          // Clearing bit 5 keeps the constructor from swapping the parsed list for listOf("WHEN").
          mask0 = mask0 and (1 shl 5).inv()
        }
    }
    }
    reader.endObject()
    // All defaulted properties were present in the JSON
    if (mask0 == 0xffffffdf.toInt()) {
      // Taken only when updatedParams was present; the cast holds since bit 5 clears only after
      // the null check, and absent String keys still throw missingProperty.
      return ClaimUpdateDateRequestDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          updatedParams = updatedParams as List<String>
      )
    }
    // Parameters: six properties, the Int mask, then the DefaultConstructorMarker Kotlin appends
    // for default arguments.
    val localConstructor = constructorRef ?:
        ClaimUpdateDateRequestDTO::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // Example: JSON with no updatedParams leaves mask0 at -1, so null is passed with bit 5 set and
    // the constructor uses listOf("WHEN"); the last null fills the marker.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        updatedParams,
        mask0,
        null
    )
  }

  /**
   * Writes six keys even when updatedParams equals its default; a null value throws instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ClaimUpdateDateRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("updatedParams")
    listOfStringAdapter.toJson(writer, value_.updatedParams)
    writer.endObject()
  }
}
