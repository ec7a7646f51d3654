/*
 * Reads and writes BookingInHomeDTO as a JSON object with the keys sitterName, sitterPhone and
 * provider. The first two go through one String adapter and provider through the Provider adapter
 * from Moshi. fromJson fills local variables as names arrive in any order and skips unknown ones.
 * It builds the DTO after endObject, and absent keys stay null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingInHomeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BookingInHomeDTO>() {

    /**
     * The indices 0, 1 and 2 from selectName map to these names in this order, matching the when
     * branches below.
     */
    private val options: Options = Options.of("sitterName", "sitterPhone", "provider")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sitterName")

    private val nullableProviderAdapter: JsonAdapter<Provider?> = moshi.adapter(Provider::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): BookingInHomeDTO? {
        var sitterName: String? = null
        var sitterPhone: String? = null
        var provider: Provider? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    // skipValue also discards a nested object or array, so an unknown structured
                    // field does not derail the loop.
                    reader.skipValue()
                }
                0 -> sitterName = nullableStringAdapter.fromJson(reader)
                1 -> sitterPhone = nullableStringAdapter.fromJson(reader)
                2 -> provider = nullableProviderAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BookingInHomeDTO(sitterName = sitterName,
                sitterPhone = sitterPhone,
                provider = provider)
    }

    /**
     * The keys are written in the same order as the options table, whatever order they were read
     * in.
     */
    override fun toJson(writer: JsonWriter, value: BookingInHomeDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sitterName")
        nullableStringAdapter.toJson(writer, value.sitterName)
        writer.name("sitterPhone")
        nullableStringAdapter.toJson(writer, value.sitterPhone)
        writer.name("provider")
        nullableProviderAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    /**
     * The capacity of 38 is 21 + 16 + 1, the length of the resulting string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BookingInHomeDTO").append(')')
    }
}
