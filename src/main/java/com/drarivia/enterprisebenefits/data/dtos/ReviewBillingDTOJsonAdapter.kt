/*
 * Reads and writes ReviewBillingDTO as an object holding one rows array. The constructor obtains
 * an adapter for a parameterized List of ReviewBillingRowDTO. Both directions hand the whole array
 * to that adapter, so this class handles only the enclosing object and the check that rows is
 * present.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class ReviewBillingDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewBillingDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rows")

    /**
     * Types.g0 supplies the parameterized List type of ReviewBillingRowDTO so each row gets the row
     * adapter.
     */
    private val listOfReviewBillingRowDTOAdapter:
            JsonAdapter<List<ReviewBillingRowDTO>> =
            moshi.adapter<List<ReviewBillingRowDTO>>(Types.newParameterizedType(List::class.java,
            ReviewBillingRowDTO::class.java), emptySet(), "rows")

    /**
     * The rows list is passed on unchanged, so an empty list is written as an empty array.
     */
    public override fun toJson(writer: JsonWriter, value_: ReviewBillingDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        listOfReviewBillingRowDTOAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ReviewBillingDTO {
        // An empty array gives an empty list and is accepted, and only an absent rows key or JSON
        // null throws.
        var rows: List<ReviewBillingRowDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rows = listOfReviewBillingRowDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rows", "rows", reader)
                }
            }
        }
        reader.endObject()
        // For example, an empty object reaches this line with rows still null and fails with a
        // missing-property error that names rows.
        return ReviewBillingDTO(
                rows = rows ?: throw Util.missingProperty("rows", "rows", reader)
        )
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ReviewBillingDTO").append(')') }
}
