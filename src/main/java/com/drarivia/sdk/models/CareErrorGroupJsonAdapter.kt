/*
 * Moshi adapter for CareErrorGroup, reading and writing a single errors key whose value maps
 * strings to string lists. Unknown keys are skipped on read, and an object without errors yields a
 * group whose errors is null. toJson always writes the key, as null when unset.
 */
package com.drarivia.sdk.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CareErrorGroupJsonAdapter(moshi: Moshi): JsonAdapter<CareErrorGroup>() {

    private val options: Options = Options.of("errors")
    /**
     * Built from a parameterized Map<String, List<String>> type so Moshi can build adapters for
     * the nested list values.
     */
    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "errors")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter").append('(').append("CareErrorGroup").append(')') }

    override fun fromJson(reader: JsonReader): CareErrorGroup? {
        reader.beginObject()
        var errors: Map<String, List<String>>? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
            }

        }
        reader.endObject()

        return CareErrorGroup(
            errors = errors, 
        
        )
    }

    /**
     * Throws rather than writing JSON null for a null group.
     */
    override fun toJson(writer: JsonWriter, group: CareErrorGroup?) {
        if (group == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errors")
        nullableMapOfStringListOfStringAdapter.toJson(writer, group.errors)
        writer.endObject()
    }

}
