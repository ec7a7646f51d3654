/*
 * Reads and writes ReviewRequestDTO as a flat JSON object of sixteen keys through Moshi. toJson
 * writes every field in the order of the options list: fourteen go through one shared String
 * adapter, and childIds and receiptIds go through one shared List<Int> adapter. fromJson collects
 * values into nullable locals as keys arrive in any order. It builds the DTO only after the object
 * is closed, so each field must be present and non-null or the read fails with an exception that
 * names the field.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * Its fields are all val and fromJson keeps its state in locals, so one instance can be reused for
 * every read and write.
 */
public class ReviewRequestDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReviewRequestDTO>() {
  /**
   * Order matters here: selectName returns a key's position in this list, and the when in fromJson
   * switches on those positions, e.g. "childIds" is 5 and "zip" is 15. Adding a field means adding
   * its key here and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reasonForCare", "endTime", "providerName",
      "phoneNumber", "startTime", "childIds", "endDate", "receiptIds", "rate", "type", "startDate",
      "claimSource", "relationship", "primaryPhoneNumber", "paymentType", "zip")

  /**
   * A single String adapter serves all fourteen string fields, because none of them carries
   * qualifier annotations (emptySet).
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reasonForCare")

  /**
   * This adapter is shared by childIds and receiptIds; javaObjectType supplies the boxed Integer
   * that a List type argument needs.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "childIds")

  /**
   * Keys are written in the same order as options. Every property is non-null, so each value goes
   * straight to its adapter without a null check.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reasonForCare")
    stringAdapter.toJson(writer, value_.reasonForCare)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("providerName")
    stringAdapter.toJson(writer, value_.providerName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("childIds")
    listOfIntAdapter.toJson(writer, value_.childIds)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("receiptIds")
    listOfIntAdapter.toJson(writer, value_.receiptIds)
    writer.name("rate")
    stringAdapter.toJson(writer, value_.rate)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("claimSource")
    stringAdapter.toJson(writer, value_.claimSource)
    writer.name("relationship")
    stringAdapter.toJson(writer, value_.relationship)
    writer.name("primaryPhoneNumber")
    stringAdapter.toJson(writer, value_.primaryPhoneNumber)
    writer.name("paymentType")
    stringAdapter.toJson(writer, value_.paymentType)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReviewRequestDTO {
    reader.beginObject()
    // Each local stays null until its key is read. JSON nulls are rejected inside the loop, so a
    // null after the loop always means the key never appeared.
    var reasonForCare: String? = null
    var endTime: String? = null
    var providerName: String? = null
    var phoneNumber: String? = null
    var startTime: String? = null
    var childIds: List<Int>? = null
    var endDate: String? = null
    var receiptIds: List<Int>? = null
    var rate: String? = null
    var type: String? = null
    var startDate: String? = null
    var claimSource: String? = null
    var relationship: String? = null
    var primaryPhoneNumber: String? = null
    var paymentType: String? = null
    var zip: String? = null
    while (reader.hasNext()) {
      // A key that appears twice in the input is read twice, and the later value replaces the
      // earlier one.
      when (reader.selectName(options)) {
        // The elvis throw turns a JSON null, such as "reasonForCare": null, into an exception at
        // once instead of leaving the field unset.
        0 -> reasonForCare = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reasonForCare", "reasonForCare", reader)
        1 -> endTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endTime", "endTime", reader)
        2 -> providerName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providerName", "providerName", reader)
        3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        4 -> startTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startTime", "startTime", reader)
        // childIds and receiptIds must be JSON arrays; an empty array [] is accepted and gives an
        // empty list, not a missing field.
        5 -> childIds = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("childIds", "childIds", reader)
        6 -> endDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endDate", "endDate", reader)
        7 -> receiptIds = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("receiptIds", "receiptIds", reader)
        8 -> rate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rate", "rate", reader)
        9 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        10 -> startDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startDate", "startDate", reader)
        11 -> claimSource = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("claimSource", "claimSource", reader)
        12 -> relationship = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("relationship", "relationship", reader)
        13 -> primaryPhoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("primaryPhoneNumber", "primaryPhoneNumber", reader)
        14 -> paymentType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentType", "paymentType", reader)
        15 -> zip = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zip", "zip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so reading
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // This call consumes the closing brace before any missing-key check runs, so those checks run
    // only after the whole object has been read.
    reader.endObject()
    // Any key absent from the input throws here. Arguments are evaluated in order, so the first
    // absent field in this list is the one reported; for example, a body lacking both rate and zip
    // reports rate.
    return ReviewRequestDTO(
        reasonForCare = reasonForCare ?: throw Util.missingProperty("reasonForCare",
            "reasonForCare", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        providerName = providerName ?: throw Util.missingProperty("providerName",
            "providerName", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
            reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        childIds = childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receiptIds",
            reader),
        rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        claimSource = claimSource ?: throw Util.missingProperty("claimSource", "claimSource",
            reader),
        relationship = relationship ?: throw Util.missingProperty("relationship",
            "relationship", reader),
        primaryPhoneNumber = primaryPhoneNumber ?: throw
            Util.missingProperty("primaryPhoneNumber", "primaryPhoneNumber", reader),
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
            reader),
        zip = zip ?: throw Util.missingProperty("zip", "zip", reader)
    )
  }

  /**
   * 38 is the exact length of the result: 20 for the prefix, 16 for the class name and 2 for the
   * parentheses.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("ReviewRequestDTO").append(')') }
}
