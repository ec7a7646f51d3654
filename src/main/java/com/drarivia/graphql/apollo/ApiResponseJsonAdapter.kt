/*
 * Reads and writes ApiResponse JSON for one payload type T, using field adapters obtained from
 * Moshi at construction. fromJson collects each field into a local, then copies onto a fresh
 * ApiResponse only the keys that appeared, so absent keys keep the class defaults. toJson writes
 * all five keys on every call.
 */
package com.drarivia.graphql.apollo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class ApiResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ApiResponse<T>>() {
  init {
    // Exactly one type argument is accepted, the payload type, read at index 0 for the data
    // adapter.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.size
    }
  }

  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "data", "errors",
      "error", "actionCode")

  private val careStatusCodeAdapter: JsonAdapter<CareStatusCode> =
      moshi.adapter(CareStatusCode::class.java, emptySet(), "status")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter<T>(types[0], emptySet(), "data")

  /**
   * Because of the SingleToArray qualifier, Moshi supplies whichever adapter is registered for
   * that qualifier rather than the plain list adapter.
   */
  private val nullableListOfNullableCareErrorGroupAtSingleToArrayAdapter:
      JsonAdapter<List<CareErrorGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CareErrorGroup::class.java),
      setOf(SingleToArray()), "errorGroup")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "actionCode")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var status: CareStatusCode? = null
    // The shouldSkip flags record whether a nullable key was present, which separates an explicit
    // JSON null from a missing key; since those defaults are null, both cases currently end as
    // null.
    var shouldSkipData0: Boolean = false
    var data0: T? = null
    var shouldSkipErrorGroup0: Boolean = false
    var errorGroup0: List<CareErrorGroup>? = null
    var shouldSkipError0: Boolean = false
    var error0: String? = null
    var actionCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null statusCode or actionCode value throws instead of being stored, because both
          // properties are non-null.
          status = careStatusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "statusCode", reader)
        }
        1 -> {
          data0 = nullableTNullableAnyAdapter.fromJson(reader)
          shouldSkipData0 = true
        }
        2 -> {
          errorGroup0 = nullableListOfNullableCareErrorGroupAtSingleToArrayAdapter.fromJson(reader)
          shouldSkipErrorGroup0 = true
        }
        3 -> {
          error0 = nullableStringAdapter.fromJson(reader)
          shouldSkipError0 = true
        }
        4 -> {
          actionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode",
              "actionCode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next key, so extra fields in the
          // input do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiResponse<T>().apply {
      // If statusCode was absent, this reads the unset lateinit property, which throws, so
      // statusCode is required in the input.
      this.status = status ?: this.status
      if (shouldSkipData0) {
        this.data = data0
      }
      if (shouldSkipErrorGroup0) {
        this.errorGroup = errorGroup0
      }
      if (shouldSkipError0) {
        this.error = error0
      }
      // A missing actionCode keeps ACTION_CODE_NONE.
      if (actionCode != null) {
        this.actionCode = actionCode
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    // status must already be set, or reading it here throws.
    careStatusCodeAdapter.toJson(writer, value_.status)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfNullableCareErrorGroupAtSingleToArrayAdapter.toJson(writer, value_.errorGroup)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("actionCode")
    intAdapter.toJson(writer, value_.actionCode)
    writer.endObject()
  }
}
