/*
 * Reads and writes the data envelope for a generic payload. The inner value goes to whatever
 * adapter Moshi resolves for the single type argument.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<ApiResponse<T>>() {

    init {
        // types holds the type arguments of ApiResponse, so exactly one is required; types[0] is
        // then the payload type.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "data")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        var data: T? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for data and -1 for any other key; if data appears twice, the
            // later value wins.
            when (reader.selectName(options)) {
                0 ->
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The payload adapter may return null, so the value is cast from T? to T without a check.
        return ApiResponse(
            data as T
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(ApiResponse): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }
}
