/*
 * Converts ConfirmDTO to and from a JSON object with the single key "result". Writing always emits
 * the key, even when its value is null. Reading matches names against a prebuilt options table and
 * skips unknown ones. A bitmask records whether "result" appeared: if it did, the data class
 * constructor is called directly, otherwise a reflective constructor that takes the mask applies
 * the declared default.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<ConfirmDTO>? = null

  override fun toJson(writer: JsonWriter, value_: ConfirmDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConfirmDTO {
    var result: String? = null
    // Bit 0 is cleared once "result" has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0 of -1 gives -2, so this branch runs only when "result" was present in the
    // input, even if its value was JSON null.
    if (mask0 == -2) {
      return ConfirmDTO(
          result = result
      )
    }
    // Missing values fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<ConfirmDTO> = this.constructorRef
        ?: ConfirmDTO::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The cached constructor receives the mask so that unset bits select defaults, with null
    // filling the marker parameter.
    return localConstructor.newInstance(result, mask0, null)
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConfirmDTO)"
}
