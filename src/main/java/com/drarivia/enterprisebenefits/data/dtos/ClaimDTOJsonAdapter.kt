/*
 * Converts between JSON objects and ClaimDTO values with Moshi's streaming reader and writer.
 * fromJson maps each key to an index through options and reads its value with one of four adapters
 * fetched from Moshi at construction. It holds each value in a nullable local, and once the object
 * closes it checks the thirteen required values and passes them to ClaimDTO, while the three
 * optional strings may stay null. toJson writes the same sixteen keys in the same order, so
 * options, the when branches and the writer calls must change together.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClaimDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimDTO>() {
    /**
     * A key's position here is the number selectName returns, so status is 0 and
     * careProviderPhoneNumber is 15. Inserting a key mid-list shifts every later index and breaks
     * the matching when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "rate", "careProvider", "id", "type",
        "reasonForCareOther", "startTime", "endTime", "memberPhoneNumber", "reasonForCare",
        "startDate", "endDate", "displayStartTime", "displayEndTime",
        "providerRelationshipToClaimant", "careProviderPhoneNumber")

    private val claimStatusDTOAdapter: JsonAdapter<ClaimStatusDTO> =
        moshi.adapter(ClaimStatusDTO::class.java, kotlin.collections.emptySet(), "status")

    /**
     * Serves both rate and id; passing "rate" does not tie it to that key.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "rate")

    /**
     * Serves all ten required string fields, not only careProvider.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "careProvider")

    /**
     * Requested with the same type and no qualifiers as stringAdapter, and only its declared
     * nullability differs. That lets fromJson keep a null it returns for the three optional fields
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "reasonForCareOther")

    override fun toString(): kotlin.String {
        // 30 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 8 for
        // "ClaimDTO" and 1 for the closing parenthesis.
        return kotlin.text.buildString(30) {
            append("GeneratedJsonAdapter(").append("ClaimDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ClaimDTO {
        // Each local stays null until its key is read. A repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var status: ClaimStatusDTO? = null
        var rate: Int? = null
        var careProvider: kotlin.String? = null
        var id: Int? = null
        var type: kotlin.String? = null
        var reasonForCareOther: kotlin.String? = null
        var startTime: kotlin.String? = null
        var endTime: kotlin.String? = null
        var memberPhoneNumber: kotlin.String? = null
        var reasonForCare: kotlin.String? = null
        var startDate: kotlin.String? = null
        var endDate: kotlin.String? = null
        var displayStartTime: kotlin.String? = null
        var displayEndTime: kotlin.String? = null
        var providerRelationshipToClaimant: kotlin.String? = null
        var careProviderPhoneNumber: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known key is consumed and its index returned. An unknown key yields -1 and stays
            // unread, so that branch must skip the name before the value.
            when (reader.selectName(options)) {
                // A required key that is present with JSON null fails here at once through
                // unexpectedNull. That is a different error from an absent key, which
                // missingProperty reports after the loop.
                0 -> status =
                    claimStatusDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
                2 -> careProvider =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("careProvider", "careProvider", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional: an explicit null and an absent key both leave this local null and
                // reach ClaimDTO the same way.
                5 -> reasonForCareOther = nullableStringAdapter.fromJson(reader)
                6 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                7 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                8 -> memberPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberPhoneNumber", "memberPhoneNumber", reader)
                9 -> reasonForCare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasonForCare", "reasonForCare", reader)
                10 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                11 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                12 -> displayStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayStartTime", "displayStartTime", reader)
                13 -> displayEndTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayEndTime", "displayEndTime", reader)
                14 -> providerRelationshipToClaimant = nullableStringAdapter.fromJson(reader)
                15 -> careProviderPhoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key, and it discards
                    // a nested object or array as a whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in the order written, so the first absent required key in this
        // list is the one reported. For {"status":{...},"rate":5} the error names careProvider,
        // even though ten other required keys are also missing.
        return ClaimDTO(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
            careProvider = careProvider ?: throw Util.missingProperty("careProvider", "careProvider", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            reasonForCareOther = reasonForCareOther,
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            memberPhoneNumber = memberPhoneNumber ?: throw Util.missingProperty("memberPhoneNumber", "memberPhoneNumber", reader),
            reasonForCare = reasonForCare ?: throw Util.missingProperty("reasonForCare", "reasonForCare", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            displayStartTime = displayStartTime ?: throw Util.missingProperty("displayStartTime", "displayStartTime", reader),
            displayEndTime = displayEndTime ?: throw Util.missingProperty("displayEndTime", "displayEndTime", reader),
            providerRelationshipToClaimant = providerRelationshipToClaimant,
            careProviderPhoneNumber = careProviderPhoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClaimDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is followed by exactly one value write before the next name, in the same
        // key order as options.
        writer.beginObject()
        writer.name("status")
        claimStatusDTOAdapter.toJson(writer, value_.status)
        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)
        writer.name("careProvider")
        stringAdapter.toJson(writer, value_.careProvider)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("reasonForCareOther")
        // When this optional value is null, the writer's serializeNulls setting decides the
        // output: with it off, Moshi drops the pending name rather than writing null.
        nullableStringAdapter.toJson(writer, value_.reasonForCareOther)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("memberPhoneNumber")
        stringAdapter.toJson(writer, value_.memberPhoneNumber)
        writer.name("reasonForCare")
        stringAdapter.toJson(writer, value_.reasonForCare)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("displayStartTime")
        stringAdapter.toJson(writer, value_.displayStartTime)
        writer.name("displayEndTime")
        stringAdapter.toJson(writer, value_.displayEndTime)
        writer.name("providerRelationshipToClaimant")
        nullableStringAdapter.toJson(writer, value_.providerRelationshipToClaimant)
        writer.name("careProviderPhoneNumber")
        nullableStringAdapter.toJson(writer, value_.careProviderPhoneNumber)
        writer.endObject()
    }
}
