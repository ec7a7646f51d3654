/*
 * Reads and writes IgnoreSeekerPost as an object with one numeric seekerId field. The number
 * itself is handled by Moshi's Long adapter. Reading throws rather than produce a post without an
 * id.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IgnoreSeekerPostJsonAdapter(moshi: Moshi) : JsonAdapter<IgnoreSeekerPost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("seekerId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "seekerId")

    override fun toJson(writer: JsonWriter, value: IgnoreSeekerPost?) {
        // A null post cannot be written; callers that need nulls wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seekerId")
        longAdapter.toJson(writer, value.seekerId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IgnoreSeekerPost {
        var seekerId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for seekerId fails here, while a repeated key just
                    // overwrites the earlier value.
                    seekerId = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("seekerId", "seekerId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves seekerId null, which becomes a missing-property error rather than a
        // default of 0.
        return seekerId?.let { IgnoreSeekerPost(it) } ?:
                throw Util.missingProperty("seekerId", "seekerId", reader)
    }

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(IgnoreSeekerPost): 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(").append("IgnoreSeekerPost").append(')')
    }
}
