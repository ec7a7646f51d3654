/*
 * Converts ConfirmRequestDTO to and from a JSON object with sixteen keys: fourteen strings and two
 * integer lists, childIds and receiptIds. toJson writes every key in one fixed order. fromJson
 * reads keys in any order into nullable locals, skips unknown ones, and builds the DTO only if
 * every key was seen with a non-null value. Both directions share one String adapter and one
 * List<Int> adapter, obtained from the Moshi instance at construction. Adding or removing a field
 * means keeping the key list, the when branches, the write sequence and the constructor arguments
 * in step.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

/**
 * JSON adapter for [ConfirmRequestDTO].
 */
public class ConfirmRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmRequestDTO>() {
    /**
     * selectName returns the index of the matched name, so "reasonForCare" is 0 and "zip" is 15,
     * matching the when branches; inserting a name shifts every later index.
     */
    private val options: Options = Options.of(
        "reasonForCare", "endTime", "providerName", "phoneNumber", "startTime",
        "childIds", "endDate", "receiptIds", "rate", "type", "startDate", "claimSource",
        "relationship", "primaryPhoneNumber", "paymentType", "zip")

    /**
     * This single adapter handles all fourteen string fields; "reasonForCare" is only the field
     * name passed with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reasonForCare"
    )

    /**
     * Shared by childIds and receiptIds; javaObjectType makes the element type the boxed Integer,
     * which is the runtime element type of a Kotlin List<Int>.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "childIds")

    public override fun toJson(writer: JsonWriter, value: ConfirmRequestDTO?) {
        // A null DTO throws instead of being written as JSON null, so nullable callers need the
        // nullSafe wrapper that the message names.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reasonForCare")
        this.stringAdapter.toJson(writer, value.reasonForCare)
        writer.name("endTime")
        this.stringAdapter.toJson(writer, value.endTime)
        writer.name("providerName")
        this.stringAdapter.toJson(writer, value.providerName)
        writer.name("phoneNumber")
        this.stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("startTime")
        this.stringAdapter.toJson(writer, value.startTime)
        writer.name("childIds")
        this.listOfIntAdapter.toJson(writer, value.childIds)
        writer.name("endDate")
        this.stringAdapter.toJson(writer, value.endDate)
        writer.name("receiptIds")
        this.listOfIntAdapter.toJson(writer, value.receiptIds)
        writer.name("rate")
        this.stringAdapter.toJson(writer, value.rate)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("startDate")
        this.stringAdapter.toJson(writer, value.startDate)
        writer.name("claimSource")
        this.stringAdapter.toJson(writer, value.claimSource)
        writer.name("relationship")
        this.stringAdapter.toJson(writer, value.relationship)
        writer.name("primaryPhoneNumber")
        this.stringAdapter.toJson(writer, value.primaryPhoneNumber)
        writer.name("paymentType")
        this.stringAdapter.toJson(writer, value.paymentType)
        writer.name("zip")
        this.stringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ConfirmRequestDTO? {
        reader.beginObject()

        // Each local stays null until its key is read, which is how a key that never appears is
        // detected at the end.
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
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws at once through unexpectedNull; a
                // repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> reasonForCare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reasonForCare", "reasonForCare", reader)
                1 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTime",
                    "endTime", reader)
                2 -> providerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "providerName", "providerName", reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phoneNumber", "phoneNumber", reader)
                4 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime",
                    "startTime", reader)
                // childIds must be a JSON array of integers, for example [3, 5]; an empty array []
                // is accepted and gives an empty list.
                5 -> childIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "childIds",
                    "childIds", reader)
                6 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate",
                    "endDate", reader)
                7 -> receiptIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receiptIds", "receiptIds", reader)
                8 -> rate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rate",
                    "rate",
                    reader)
                9 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader)
                10 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate", "startDate", reader)
                11 -> claimSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "claimSource", "claimSource", reader)
                12 -> relationship = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "relationship", "relationship", reader)
                13 -> primaryPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "primaryPhoneNumber", "primaryPhoneNumber", reader)
                14 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentType", "paymentType", reader)
                15 -> zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "zip",
                    "zip",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the whole value, nested objects or arrays
                    // included, leaves the reader at the next name or at the closing brace.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, so the reader is left just past this object for whatever
        // reads next.
        reader.endObject()

        // Missing keys are checked in argument order, so a body holding only "zip" fails on
        // reasonForCare, the first missing key, and no DTO is built.
        return ConfirmRequestDTO(
            reasonForCare = reasonForCare ?: throw Util.missingProperty("reasonForCare",
                "reasonForCare", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            providerName = providerName ?: throw Util.missingProperty("providerName", "providerName",
                reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
                reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            childIds = childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receiptIds", reader),
            rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            claimSource = claimSource ?: throw Util.missingProperty("claimSource", "claimSource",
                reader),
            relationship = relationship ?: throw Util.missingProperty("relationship", "relationship",
                reader),
            primaryPhoneNumber = primaryPhoneNumber ?: throw Util.missingProperty("primaryPhoneNumber",
                "primaryPhoneNumber", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
                reader),
            zip = zip ?: throw Util.missingProperty("zip", "zip", reader)
        )
    }

    /**
     * 39 is the exact length of the result: 21 + 17 + 1 characters.
     */
    public override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(")
        append("ConfirmRequestDTO")
        append(')')
    }
}
