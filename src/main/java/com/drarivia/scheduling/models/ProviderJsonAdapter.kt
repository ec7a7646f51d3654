/*
 * Moshi adapter that reads and writes a Provider as a JSON object carrying only imageURL. fromJson
 * walks the object's names, decodes imageURL through a nullable String adapter, and skips every
 * other name along with its value. toJson emits imageURL through the same adapter.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Provider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageURL")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageURL")

    override fun toString(): String = "GeneratedJsonAdapter(Provider)"

    override fun fromJson(reader: JsonReader): Provider {
        // This stays null if the key is absent, so a Provider is still built.
        var imageURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 when the name
            // matches none of them.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> imageURL = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Provider(
            imageURL = imageURL
        )
    }

    override fun toJson(writer: JsonWriter, value_: Provider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.endObject()
    }
}
