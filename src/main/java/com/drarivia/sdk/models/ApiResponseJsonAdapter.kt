/*
 * Moshi adapter that reads and writes ApiResponse objects for one payload type, with one
 * sub-adapter per field chosen from the constructor's single type argument. fromJson collects each
 * known key into locals and tracks which keys appeared. It then copies only those onto a fresh
 * ApiResponse, so absent keys keep the class defaults. toJson always writes all five keys in a
 * fixed order.
 */
package com.drarivia.sdk.models

import com.drarivia.graphql.apollo.CareErrorGroup
import com.drarivia.graphql.apollo.SingleToArray
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import app.attribute.result.ServerStatus

class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<ApiResponse<T>>() {

    init {
        // The payload adapter is built from types[0], so exactly one type argument is required.
        if(types.size != 1)
            throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("statusCode", "data", "errors", "error", "actionCode")

    private val careStatusCodeAdapter: JsonAdapter<ServerStatus> =
        moshi.adapter(ServerStatus::class.java, emptySet(), "status")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")

    private val nullableListOfNullableCareErrorGroupAtSingleToArrayAdapter: JsonAdapter<List<CareErrorGroup?>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CareErrorGroup::class.java), setOf(SingleToArray()), "errorGroup")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "actionCode")

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        reader.beginObject()
        var status: ServerStatus? = null
        var data: T? = null
        // These flags tell an explicit JSON null apart from a missing key: {"data":null} sets
        // dataSet and copies null onto the result, while a body with no data key leaves that field
        // untouched.
        var dataSet = false
        var errorGroup: List<CareErrorGroup?>? = null
        var errorGroupSet = false
        var error: String? = null
        var errorSet = false
        var actionCode: Int? = null

        while(reader.hasNext()){
            when(reader.selectName(options)){
                // A null statusCode value is rejected with an exception, and actionCode is handled
                // the same way, unlike the nullable fields.
                0 -> status = careStatusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "statusCode", reader)
                1 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    dataSet = true
                }
                2 -> {
                    errorGroup = nullableListOfNullableCareErrorGroupAtSingleToArrayAdapter.fromJson(reader)
                    errorGroupSet = true
                }
                3 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    errorSet = true
                }
                4 -> actionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode", "actionCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = ApiResponse<T>()
        result.status = status ?: result.status
        if (dataSet) {
            result.data = data
        }
        if (errorGroupSet) {
            result.errorGroup = errorGroup
        }
        if (errorSet) {
            result.error = error
        }
        // A missing actionCode leaves ACTION_CODE_NONE in place.
        result.actionCode = actionCode ?: result.actionCode
        return result
    }

    override fun toJson(writer : JsonWriter,  value: ApiResponse<T>?) {
        // Null responses are refused; callers that need null support must wrap the adapter with
        // nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("statusCode")
        careStatusCodeAdapter.toJson(writer, value.status)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("errors")
        nullableListOfNullableCareErrorGroupAtSingleToArrayAdapter.toJson(writer, value.errorGroup)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("actionCode")
        intAdapter.toJson(writer, value.actionCode)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
        }
    }
}
