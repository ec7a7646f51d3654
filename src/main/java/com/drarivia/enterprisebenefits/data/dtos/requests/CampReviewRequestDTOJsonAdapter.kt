/*
 * Converts CampReviewRequestDTO to and from JSON with Moshi by walking the object's keys one at a
 * time. fromJson matches each key against a fixed name table and decodes its value with one of
 * three delegate adapters. It builds the DTO only after the object closes, so every field is
 * checked both for a JSON null and for absence. toJson writes all fifteen keys in a fixed order
 * through the same delegates, which are resolved once from the Moshi instance at construction.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class CampReviewRequestDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampReviewRequestDTO>() {
  /**
   * selectName returns a key's position in this table, and that position is the branch number in
   * fromJson; for example "startDate" is index 5. Reordering these strings without renumbering the
   * when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerPhoneNumber", "providerName",
      "memberPhoneNumber", "dependentUUIDs", "reasonForCare", "startDate", "startTime", "endDate",
      "endTime", "receiptIds", "providerRate", "backupCareType", "claimSource", "paymentType",
      "providerZip")

  /**
   * One String delegate decodes and encodes all thirteen string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "providerPhoneNumber")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "childIds")

  /**
   * Uses the boxed Integer class because a List's element type must be an object type, not the
   * primitive int.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "receiptIds")

  override fun fromJson(reader: JsonReader): CampReviewRequestDTO {
    reader.beginObject()
    // Each local starts as null so that, after the loop, null can only mean the key never
    // appeared; a JSON null is rejected earlier, inside the loop.
    var providerPhoneNumber: String? = null

    var providerName: String? = null

    var memberPhoneNumber: String? = null

    var childIds: List<String>? = null

    var reasonForCare: String? = null

    var startDate: String? = null

    var startTime: String? = null

    var endDate: String? = null

    var endTime: String? = null

    var receiptIds: List<Int>? = null
    var providerRate: String? = null
    var backupCareType: String? = null
    var claimSource: String? = null
    var paymentType: String? = null
    var providerZip: String? = null
    // Keys may arrive in any order, and if a key repeats, its later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key, so extra
          // fields are ignored instead of failing the parse.
          reader.skipValue()
        }
        0 -> {
          // A present key with a JSON null value fails at once, with an error naming both the
          // property and its JSON key.
          providerPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerPhoneNumber",
              "providerPhoneNumber", reader)
        }
        1 -> {
          providerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerName",
              "providerName", reader)
        }
        2 -> {
          memberPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberPhoneNumber",
              "memberPhoneNumber", reader)
        }
        3 -> {
          // The property name childIds and the JSON name dependentUUIDs differ here, and both go
          // into the error so either can be traced.
          childIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIds",
              "dependentUUIDs", reader)
        }
        4 -> {
          reasonForCare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasonForCare",
              "reasonForCare", reader)
        }
        5 -> {
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate",
              reader)
        }
        6 -> {
          startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime",
              reader)
        }
        7 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
        }
        8 -> {
          endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
        }
        9 -> {
          receiptIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptIds",
              "receiptIds", reader)
        }
        10 -> {
          providerRate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerRate",
              "providerRate", reader)
        }
        11 -> {
          backupCareType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backupCareType",
              "backupCareType", reader)
        }
        12 -> {
          claimSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimSource",
              "claimSource", reader)
        }
        13 -> {
          paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
              "paymentType", reader)
        }
        14 -> {
          providerZip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerZip",
              "providerZip", reader)
        }
      }
    }
    // Once the object is closed every key has been seen, so a local still null below means its key
    // was absent. For example, a body lacking providerZip fails with a missing-property error for
    // that field.
    reader.endObject()
    return CampReviewRequestDTO(
        providerPhoneNumber = providerPhoneNumber ?: throw Util.missingProperty("providerPhoneNumber",
            "providerPhoneNumber", reader),
        providerName = providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
        memberPhoneNumber = memberPhoneNumber ?: throw Util.missingProperty("memberPhoneNumber",
            "memberPhoneNumber", reader),
        childIds = childIds ?: throw Util.missingProperty("childIds", "dependentUUIDs", reader),
        reasonForCare = reasonForCare ?: throw Util.missingProperty("reasonForCare", "reasonForCare", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receiptIds", reader),
        providerRate = providerRate ?: throw Util.missingProperty("providerRate", "providerRate", reader),
        backupCareType = backupCareType ?: throw Util.missingProperty("backupCareType", "backupCareType",
            reader),
        claimSource = claimSource ?: throw Util.missingProperty("claimSource", "claimSource", reader),
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
        providerZip = providerZip ?: throw Util.missingProperty("providerZip", "providerZip", reader)
    )
  }

  /**
   * A null DTO throws instead of being written as JSON null; callers that need null output must
   * use the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, dto: CampReviewRequestDTO?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed and matches the name table, whatever order the keys arrived in
    // when read.
    writer.beginObject()
    writer.name("providerPhoneNumber")
    stringAdapter.toJson(writer, dto.providerPhoneNumber)
    writer.name("providerName")
    stringAdapter.toJson(writer, dto.providerName)
    writer.name("memberPhoneNumber")
    stringAdapter.toJson(writer, dto.memberPhoneNumber)
    // Writes childIds back under dependentUUIDs, mirroring the read mapping so a round trip keeps
    // the wire name.
    writer.name("dependentUUIDs")
    listOfStringAdapter.toJson(writer, dto.childIds)
    writer.name("reasonForCare")
    stringAdapter.toJson(writer, dto.reasonForCare)
    writer.name("startDate")
    stringAdapter.toJson(writer, dto.startDate)
    writer.name("startTime")
    stringAdapter.toJson(writer, dto.startTime)
    writer.name("endDate")
    stringAdapter.toJson(writer, dto.endDate)
    writer.name("endTime")
    stringAdapter.toJson(writer, dto.endTime)
    writer.name("receiptIds")
    listOfIntAdapter.toJson(writer, dto.receiptIds)
    writer.name("providerRate")
    stringAdapter.toJson(writer, dto.providerRate)
    writer.name("backupCareType")
    stringAdapter.toJson(writer, dto.backupCareType)
    writer.name("claimSource")
    stringAdapter.toJson(writer, dto.claimSource)
    writer.name("paymentType")
    stringAdapter.toJson(writer, dto.paymentType)
    writer.name("providerZip")
    stringAdapter.toJson(writer, dto.providerZip)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length: 21 characters for the prefix, 20 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
	append("GeneratedJsonAdapter(")
	append("CampReviewRequestDTO")
	append(')')
}
}
