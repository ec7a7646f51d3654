/*
 * Reads and writes CityAndStateResult JSON with Moshi by hand, mapping the keys code, city, state
 * and zip to the four constructor values. A ServerStatus adapter and a single shared String
 * adapter convert the values, and a prebuilt Options table lets fromJson match names by index.
 */
package com.drarivia.sdk.models.member

import app.attribute.result.ServerStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [CityAndStateResult].
 */
class CityAndStateResultJsonAdapter(moshi: Moshi) : JsonAdapter<CityAndStateResult?>() {

    private val nullableCareStatusCodeAdapter: JsonAdapter<ServerStatus?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val options: JsonReader.Options

    init {
        // Both adapters are looked up once, at construction. The String adapter serves all three
        // text fields.
        nullableCareStatusCodeAdapter = moshi.adapter(ServerStatus::class.java, emptySet(), "code")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "preferredCity")
        // Order matters: selectName returns each name's index in this list, and the when in
        // fromJson relies on those indexes.
        options = JsonReader.Options.of("code", "city", "state", "zip")
    }

    override fun fromJson(reader: JsonReader): CityAndStateResult? {
        reader.beginObject()
        var code: ServerStatus? = null
        var preferredCity: String? = null
        var preferredState: String? = null
        var zip: String? = null
        while (reader.hasNext()) {
            // A missing key leaves its field null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> code = nullableCareStatusCodeAdapter.fromJson(reader)
                1 -> preferredCity = nullableStringAdapter.fromJson(reader)
                2 -> preferredState = nullableStringAdapter.fromJson(reader)
                3 -> zip = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and the value are skipped so reading
                    // can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CityAndStateResult(
            code,
            preferredCity,
            preferredState,
            zip
        )
    }

    override fun toJson(writer: JsonWriter, value: CityAndStateResult?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableCareStatusCodeAdapter.toJson(writer, value.code)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.preferredCity)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.preferredState)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CityAndStateResult)"
    }
}
