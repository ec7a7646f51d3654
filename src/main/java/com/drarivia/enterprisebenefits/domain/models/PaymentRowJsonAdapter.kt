/*
 * Reads and writes PaymentRow as a JSON object with two required string keys, label and value, and
 * ignores any other keys.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentRowJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRow>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PaymentRow").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  public override fun fromJson(reader: JsonReader): PaymentRow {
    var label: String? = null
    // Holds the string read for the value key.
    var label__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either key throws unexpectedNull at once, and a repeated key keeps the
        // last value.
        0 -> label = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)
        1 -> label__ = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, so both keys are required.
    return PaymentRow(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = label__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Throws on a null row instead of writing JSON null, and writes both keys in the order label,
   * value.
   */
  public override fun toJson(writer: JsonWriter, value: PaymentRow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
