/*
 * Reads and writes BucCreditCard as a JSON object with two required string keys, "cardType" and
 * "lastFour", using one shared String adapter for both. Each value is checked twice: a JSON null
 * throws during the loop, and a key never seen throws after it. A card is therefore returned only
 * with both fields set.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucCreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<BucCreditCard>() {

    /**
     * selectName returns 0 for "cardType" and 1 for "lastFour", which matches the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardType", "lastFour")

    /**
     * This adapter serves both properties, even though it is requested with the name "cardType".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardType")

    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter").append('(').append("BucCreditCard").append(')')
    }

    override fun fromJson(reader: JsonReader): BucCreditCard {
        var cardType: String? = null
        var lastFour: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cardType",
                        "cardType",
                        reader
                    )
                1 -> lastFour = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lastFour",
                        "lastFour",
                        reader
                    )
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"cardType":"VISA"} leaves lastFour null, so construction throws
        // missingProperty for lastFour.
        return BucCreditCard(
            cardType = cardType
                ?: throw Util.missingProperty(
                    "cardType",
                    "cardType",
                    reader
                ),
            lastFour = lastFour
                ?: throw Util.missingProperty(
                    "lastFour",
                    "lastFour",
                    reader
                )
        )
    }

    /**
     * Both keys are written in a fixed order, cardType then lastFour.
     */
    override fun toJson(writer: JsonWriter, value: BucCreditCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        stringAdapter.toJson(writer, value.cardType)
        writer.name("lastFour")
        stringAdapter.toJson(writer, value.lastFour)
        writer.endObject()
    }
}
