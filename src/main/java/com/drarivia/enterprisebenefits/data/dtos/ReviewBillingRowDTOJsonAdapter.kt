/*
 * Converts ReviewBillingRowDTO to and from JSON with Moshi's streaming reader and writer. Reading
 * matches each key against a fixed name table and sends booleans and strings to two shared
 * delegate adapters. The DTO is built only after the whole object is read, and both flags must
 * have appeared. Writing emits all eleven keys in table order.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ReviewBillingRowDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewBillingRowDTO>() {

    /**
     * The order of these keys fixes the indices selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "finalRow",
        "expandable",
        "multiplierValue",
        "multiplicandLabel",
        "multiplierLabel",
        "rowLabel",
        "rowValue",
        "multipliedLabel",
        "multipliedValue",
        "additionalNote",
        "multiplicandValue"
    )

    /**
     * One delegate serves both boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "finalRow"
    )

    /**
     * One delegate serves all nine string fields, and a null it returns is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "multiplierValue"
    )

    /**
     * Example: {finalRow: true, expandable: false, rowLabel: Total, x: 1} selects 0, 1, 5 and -1,
     * skips x, and yields rowLabel Total with the other strings null; a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): ReviewBillingRowDTO {
        var finalRow: Boolean? = null
        var expandable: Boolean? = null
        var multiplierValue: String? = null
        var multiplicandLabel: String? = null
        var multiplierLabel: String? = null
        var rowLabel: String? = null
        var rowValue: String? = null
        var multipliedLabel: String? = null
        var multipliedValue: String? = null
        var additionalNote: String? = null
        var multiplicandValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not been consumed, so it is skipped before its value and
                    // unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for a flag fails here at once; a missing key is caught only
                // when the DTO is built.
                0 -> finalRow = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalRow", "finalRow", reader)

                1 -> expandable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expandable", "expandable", reader)

                // An explicit null and an absent key both leave the field null.
                2 -> multiplierValue = nullableStringAdapter.fromJson(reader)
                3 -> multiplicandLabel = nullableStringAdapter.fromJson(reader)
                4 -> multiplierLabel = nullableStringAdapter.fromJson(reader)
                5 -> rowLabel = nullableStringAdapter.fromJson(reader)
                6 -> rowValue = nullableStringAdapter.fromJson(reader)
                7 -> multipliedLabel = nullableStringAdapter.fromJson(reader)
                8 -> multipliedValue = nullableStringAdapter.fromJson(reader)
                9 -> additionalNote = nullableStringAdapter.fromJson(reader)
                10 -> multiplicandValue = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A flag still null here means its key never appeared, so construction aborts with a
        // missing-property error.
        return ReviewBillingRowDTO(
            finalRow = finalRow ?: throw Util.missingProperty("finalRow", "finalRow", reader),
            expandable = expandable ?: throw Util.missingProperty("expandable", "expandable", reader),
            multiplierValue = multiplierValue,
            multiplicandLabel = multiplicandLabel,
            multiplierLabel = multiplierLabel,
            rowLabel = rowLabel,
            rowValue = rowValue,
            multipliedLabel = multipliedLabel,
            multipliedValue = multipliedValue,
            additionalNote = additionalNote,
            multiplicandValue = multiplicandValue
        )
    }

    /**
     * The adapter does not accept null by itself; callers that need it must wrap it with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReviewBillingRowDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null strings are passed to the string delegate too rather than skipped here.
        writer.beginObject()
        writer.name("finalRow")
        booleanAdapter.toJson(writer, value.finalRow)
        writer.name("expandable")
        booleanAdapter.toJson(writer, value.expandable)
        writer.name("multiplierValue")
        nullableStringAdapter.toJson(writer, value.multiplierValue)
        writer.name("multiplicandLabel")
        nullableStringAdapter.toJson(writer, value.multiplicandLabel)
        writer.name("multiplierLabel")
        nullableStringAdapter.toJson(writer, value.multiplierLabel)
        writer.name("rowLabel")
        nullableStringAdapter.toJson(writer, value.rowLabel)
        writer.name("rowValue")
        nullableStringAdapter.toJson(writer, value.rowValue)
        writer.name("multipliedLabel")
        nullableStringAdapter.toJson(writer, value.multipliedLabel)
        writer.name("multipliedValue")
        nullableStringAdapter.toJson(writer, value.multipliedValue)
        writer.name("additionalNote")
        nullableStringAdapter.toJson(writer, value.additionalNote)
        writer.name("multiplicandValue")
        nullableStringAdapter.toJson(writer, value.multiplicandValue)
        writer.endObject()
    }

    /**
     * A capacity of 41 equals the length of the fixed label.
     */
    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(ReviewBillingRowDTO)")
        }
    }
}
