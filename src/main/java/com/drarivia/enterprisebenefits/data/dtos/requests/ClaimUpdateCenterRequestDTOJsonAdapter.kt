/*
 * Converts ClaimUpdateCenterRequestDTO to and from JSON with Moshi. fromJson reads keys through
 * the options table into nullable locals and records in mask0 whether updatedParams arrived. It
 * then builds the object through either the primary constructor or a reflected defaults
 * constructor cached in constructorRef. toJson writes all seven keys in a fixed order, reusing the
 * same two delegate adapters.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint:standard:filename", "SpellCheckingInspection")
internal class ClaimUpdateCenterRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClaimUpdateCenterRequestDTO>() {
  /**
   * Key order fixes the indexes selectName returns, which the when branches 0 to 6 depend on.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("id", "providerName", "phoneNumber", "rate", "relationship", "zip", "updatedParams")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "updatedParams")

  /**
   * Cache for the reflected defaults constructor; threads that race on first use may each look it
   * up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ClaimUpdateCenterRequestDTO>? = null

  /**
   * 49 is the exact built length: 21 for the prefix, 27 for the class name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ClaimUpdateCenterRequestDTO").append(')') }

  @Suppress("DEPRECATION", "DEPRECATION_ERROR")
  override fun fromJson(reader: JsonReader): ClaimUpdateCenterRequestDTO? {
    var id: String? = null
    var providerName: String? = null
    var phoneNumber: String? = null
    var rate: String? = null
    var relationship: String? = null
    var zip: String? = null
    var updatedParams: List<String>? = null
    // A set bit i means constructor parameter i takes its default; starting at -1 sets every bit,
    // and only bit 6, updatedParams, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value; an explicit JSON null throws here, unlike
          // a missing key, which fails only after the loop.
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          providerName = stringAdapter.fromJson(reader)
          if (providerName == null) {
            throw Util.unexpectedNull("providerName", "providerName", reader)
          }
        }
        2 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          if (phoneNumber == null) {
            throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
          }
        }
        3 -> {
          rate = stringAdapter.fromJson(reader)
          if (rate == null) {
            throw Util.unexpectedNull("rate", "rate", reader)
          }
        }
        4 -> {
          relationship = stringAdapter.fromJson(reader)
          if (relationship == null) {
            throw Util.unexpectedNull("relationship", "relationship", reader)
          }
        }
        5 -> {
          zip = stringAdapter.fromJson(reader)
          if (zip == null) {
            throw Util.unexpectedNull("zip", "zip", reader)
          }
        }
        6 -> {
          updatedParams = listOfStringAdapter.fromJson(reader)
          if (updatedParams == null) {
            throw Util.unexpectedNull("updatedParams", "updatedParams", reader)
          }
          // Clearing bit 6 records that updatedParams came from the JSON and must not be replaced
          // by the default.
          mask0 = mask0 and (1 shl 6).inv()
        }
    }
    }
    reader.endObject()
    // All defaulted properties were present in the JSON
    if (mask0 == 0xffffffbf.toInt()) {
      // Reached only when updatedParams was present, so the plain constructor is used; the cast
      // holds because bit 6 clears only after the null check.
      return ClaimUpdateCenterRequestDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          providerName = providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
          phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
          rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
          relationship = relationship ?: throw Util.missingProperty("relationship", "relationship",
              reader),
          zip = zip ?: throw Util.missingProperty("zip", "zip", reader),
          updatedParams = updatedParams as List<String>
      )
    }
    // Signature: the seven properties, the Int mask, then Kotlin's DefaultConstructorMarker.
    val localConstructor = constructorRef ?:
        ClaimUpdateCenterRequestDTO::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // Example: JSON without updatedParams leaves mask0 at -1, so updatedParams is passed as null
    // with bit 6 set and the constructor substitutes listOf("LOCATION"); the trailing null fills
    // the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
        phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        rate ?: throw Util.missingProperty("rate", "rate", reader),
        relationship ?: throw Util.missingProperty("relationship", "relationship", reader),
        zip ?: throw Util.missingProperty("zip", "zip", reader),
        updatedParams,
        mask0,
        null
    )
  }

  /**
   * Writes every property, including updatedParams when it holds its default, so the output always
   * has seven keys.
   */
  override fun toJson(writer: JsonWriter, value_: ClaimUpdateCenterRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("providerName")
    stringAdapter.toJson(writer, value_.providerName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("rate")
    stringAdapter.toJson(writer, value_.rate)
    writer.name("relationship")
    stringAdapter.toJson(writer, value_.relationship)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("updatedParams")
    listOfStringAdapter.toJson(writer, value_.updatedParams)
    writer.endObject()
  }
}
