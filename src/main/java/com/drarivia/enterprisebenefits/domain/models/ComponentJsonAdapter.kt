/*
 * Reads and writes Component JSON, where label and rows are both required. fromJson collects the
 * two values into nullable locals and rejects an explicit null as soon as it is read. Once the
 * object ends, it throws if either key never appeared. toJson writes label, then rows, and each
 * row goes through whatever adapter Moshi supplies for PaymentRow.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ComponentJsonAdapter(moshi: Moshi) : JsonAdapter<Component>() {

  private val options: JsonReader.Options = JsonReader.Options.of("label", "rows")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "label")

  /**
   * Types.newParameterizedType keeps the element type, because List::class.java alone would lose
   * PaymentRow to erasure.
   */
  private val listOfPaymentRowAdapter: JsonAdapter<List<PaymentRow>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PaymentRow::class.java), emptySet(), "rows")

  override fun fromJson(reader: JsonReader): Component? {
    reader.beginObject()

    var label: String? = null
    var rows: List<PaymentRow>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader)
          // An explicit "label": null fails here with unexpectedNull, which names the JSON path,
          // before any later keys are read.
          if (label == null) {
            throw Util.unexpectedNull("label",
                "label", reader)
          }

        }
        1 -> {
          rows = listOfPaymentRowAdapter.fromJson(reader)
          if (rows == null) {
            throw Util.unexpectedNull("rows",
                "rows", reader)
          }

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // This check runs after endObject, so a key in any position counts; for example, {"rows":[]}
    // arrives here with label still null and throws missingProperty.
    if (label == null) {
      throw Util.missingProperty("label", "label", reader)
    }
    if (rows == null) {
      throw Util.missingProperty("rows", "rows", reader)
    }
    // An empty rows array passes every check and gives an empty list.
    return Component(
        label = label,
        rows = rows
    )
  }

  override fun toJson(writer: JsonWriter, value: Component?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("rows")
    listOfPaymentRowAdapter.toJson(writer, value.rows)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(31) {
      append("GeneratedJsonAdapter(").append("Component").append(')')
    }
  }
}
