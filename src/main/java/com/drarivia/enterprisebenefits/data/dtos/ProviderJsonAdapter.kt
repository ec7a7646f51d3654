/*
 * Reads and writes Provider as a JSON object with one optional imageURL key. Unlike the adapters
 * for required fields, it never throws for a missing key or a null value, because both leave
 * imageURL as null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageURL")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "imageURL")

    public override fun toJson(writer: JsonWriter, value_: Provider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageURL")
        // A null imageURL goes to writer.nullValue, and the writer's serializeNulls setting
        // decides whether the key is kept or dropped.
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Provider {
        var imageURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, so an explicit null and an absent key give the
                    // same Provider.
                    imageURL = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Provider(
                imageURL = imageURL
        )
    }

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Provider").append(')') }
}
