/*
 * Converts ConfirmEditRequestDTO to and from a JSON object with the keys id, receiptIds and
 * paymentType. Writing emits all three keys in a fixed order. Reading accepts the keys in any
 * order, skips unknown ones, and throws if any of the three is null or absent. One String adapter
 * serves both string fields, and a List<Int> adapter serves receiptIds.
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
 * JSON adapter for [ConfirmEditRequestDTO].
 */
public class ConfirmEditRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmEditRequestDTO>() {
    /**
     * selectName returns a name's position in this list, so the order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: Options = Options.of("id", "receiptIds", "paymentType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Int::class.javaObjectType gives the boxed Integer class, so the lookup is for List<Integer>,
     * which is the runtime type of a Kotlin List<Int>.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter( Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "receiptIds")

    public override fun toJson(writer: JsonWriter, value: ConfirmEditRequestDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("receiptIds")
        this.listOfIntAdapter.toJson(writer, value.receiptIds)
        writer.name("paymentType")
        this.stringAdapter.toJson(writer, value.paymentType)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ConfirmEditRequestDTO? {
        reader.beginObject()

        var id: String? = null
        var receiptIds: List<Int>? = null
        var paymentType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with an explicit JSON null throws here; a repeated key overwrites
                // the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader)
                1 -> receiptIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receiptIds",
                    "receiptIds", reader)
                2 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentType",
                    "paymentType", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped so the next selectName sees a
                    // name; for example "extra": {"a": 1} is discarded whole.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A local that is still null means its key never appeared; checks run in argument order,
        // so an empty object {} reports id as missing.
        return ConfirmEditRequestDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds",
                "receiptIds", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType",
                "paymentType", reader)
        )
    }

    /**
     * 43 is the exact length of the result: 21 + 21 + 1 characters.
     */
    public override fun toString(): String = buildString(capacity = 43) {
        append("GeneratedJsonAdapter(")
        append("ConfirmEditRequestDTO")
        append(')')
    }
}
