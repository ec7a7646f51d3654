/*
 * Converts PetConfirmRequestDTO values to and from JSON objects with Moshi. Reading matches each
 * incoming key against a fixed option table and decodes its value with one of three delegate
 * adapters. The results are held in local nullable variables until the object closes; the DTO is
 * then built, failing if any required key was absent. Writing emits all fifteen keys in a fixed
 * order through the same delegates. The adapter keeps no state between calls beyond the delegates
 * it obtains from the Moshi instance at construction.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
public class PetConfirmRequestDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PetConfirmRequestDTO>() {
  /**
   * The positions in this table are the indices that selectName returns in fromJson, so their
   * order must match the when branches 0 to 14; inserting a name in the middle would send every
   * later branch to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "reasonForCare",
      "petProfileIds",
      "startDate",
      "endDate",
      "receiptIds",
      "providerName",
      "phoneNumber",
      "providerState",
      "providerCity",
      "providerZip",
      "webSite",
      "totalCost",
      "claimSource",
      "relationship",
      "paymentType"
  )

  /**
   * Shared by every required String property; the trailing name only labels this lookup for
   * Moshi's error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "reasonForCare")

  /**
   * Describes List<Int> with boxed Integer elements, since a generic list cannot hold primitives;
   * it decodes both petProfileIds and receiptIds.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "petProfileIds")

  /**
   * Used only for webSite, the one property whose decoded null fromJson keeps instead of
   * rejecting.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "webSite")

  /**
   * The capacity 42 matches the result's length: 21 characters for the prefix and its parenthesis,
   * 20 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PetConfirmRequestDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): PetConfirmRequestDTO {
      // Each local stays null until its key is read, so null after the loop means the key never
      // appeared; for webSite this cannot be told apart from an explicit JSON null.
      var reasonForCare: String? = null
      var petProfileIds: List<Int>? = null
      var startDate: String? = null
      var endDate: String? = null
      var receiptIds: List<Int>? = null
      var providerName: String? = null
      var phoneNumber: String? = null
      var providerState: String? = null
      var providerCity: String? = null
      var providerZip: String? = null
      var webSite: String? = null
      var totalCost: String? = null
      var claimSource: String? = null
      var relationship: String? = null
      var paymentType: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 for a name not in the table; if a
        // key appears twice, the later value overwrites the earlier one.
        when (reader.selectName(options)) {
          // A required key with a JSON null value fails at once, naming the key and reader path;
          // for example, "providerName": null throws in its branch rather than at construction.
          0 -> reasonForCare = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reasonForCare", "reasonForCare", reader)
          1 -> petProfileIds = listOfIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("petProfileIds", "petProfileIds", reader)
          2 -> startDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("startDate", "startDate", reader)
          3 -> endDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("endDate", "endDate", reader)
          4 -> receiptIds = listOfIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiptIds", "receiptIds", reader)
          5 -> providerName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providerName", "providerName", reader)
          6 -> phoneNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
          7 -> providerState = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providerState", "providerState", reader)
          8 -> providerCity = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providerCity", "providerCity", reader)
          9 -> providerZip = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providerZip", "providerZip", reader)
          // No null check: both "webSite": null and an absent webSite key yield null in the DTO.
          10 -> webSite = nullableStringAdapter.fromJson(reader)
          11 -> totalCost = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("totalCost", "totalCost", reader)
          12 -> claimSource = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("claimSource", "claimSource", reader)
          13 -> relationship = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("relationship", "relationship", reader)
          14 -> paymentType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paymentType", "paymentType", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the name and its whole value, including nested arrays or objects, leaves
            // the reader on the next key, so unexpected fields do not break decoding.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Required keys are checked only after the whole object has been consumed; a payload lacking
      // totalCost is read to its end and then fails with missingProperty naming totalCost.
      return PetConfirmRequestDTO(
          reasonForCare = reasonForCare ?: throw Util.missingProperty("reasonForCare", "reasonForCare", reader),
          petProfileIds = petProfileIds ?: throw Util.missingProperty("petProfileIds", "petProfileIds", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receiptIds", reader),
          providerName = providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
          phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
          providerState = providerState ?: throw Util.missingProperty("providerState", "providerState",
              reader),
          providerCity = providerCity ?: throw Util.missingProperty("providerCity", "providerCity", reader),
          providerZip = providerZip ?: throw Util.missingProperty("providerZip", "providerZip", reader),
          webSite = webSite,
          totalCost = totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
          claimSource = claimSource ?: throw Util.missingProperty("claimSource", "claimSource", reader),
          relationship = relationship ?: throw Util.missingProperty("relationship", "relationship", reader),
          paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader)
      )
  }

  /**
   * Every property is written, including empty lists and strings, in the same order as the option
   * table.
   */
  public override fun toJson(writer: JsonWriter, value_: PetConfirmRequestDTO?) {
      // A null DTO is rejected rather than written as JSON null; callers that need a null must
      // wrap this adapter with nullSafe(), as the message says.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("reasonForCare")
      stringAdapter.toJson(writer, value_.reasonForCare)
      writer.name("petProfileIds")
      listOfIntAdapter.toJson(writer, value_.petProfileIds)
      writer.name("startDate")
      stringAdapter.toJson(writer, value_.startDate)
      writer.name("endDate")
      stringAdapter.toJson(writer, value_.endDate)
      writer.name("receiptIds")
      listOfIntAdapter.toJson(writer, value_.receiptIds)
      writer.name("providerName")
      stringAdapter.toJson(writer, value_.providerName)
      writer.name("phoneNumber")
      stringAdapter.toJson(writer, value_.phoneNumber)
      writer.name("providerState")
      stringAdapter.toJson(writer, value_.providerState)
      writer.name("providerCity")
      stringAdapter.toJson(writer, value_.providerCity)
      writer.name("providerZip")
      stringAdapter.toJson(writer, value_.providerZip)
      writer.name("webSite")
      // Writes null when there is no website; whether the webSite name then appears in the output
      // depends on the writer's serializeNulls setting.
      nullableStringAdapter.toJson(writer, value_.webSite)
      writer.name("totalCost")
      stringAdapter.toJson(writer, value_.totalCost)
      writer.name("claimSource")
      stringAdapter.toJson(writer, value_.claimSource)
      writer.name("relationship")
      stringAdapter.toJson(writer, value_.relationship)
      writer.name("paymentType")
      stringAdapter.toJson(writer, value_.paymentType)
      writer.endObject()
  }
}
