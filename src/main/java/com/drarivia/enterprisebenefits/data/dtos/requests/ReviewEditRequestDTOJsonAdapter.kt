/*
 * Converts ReviewEditRequestDTO to and from a JSON object with the keys id, receiptIds and
 * paymentType, using Moshi. Writing emits all three keys in that fixed order. Reading accepts them
 * in any order, skips unknown keys and rejects any key that is null or missing. One String adapter
 * serves both id and paymentType, and one List<Int> adapter serves receiptIds.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class ReviewEditRequestDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReviewEditRequestDTO>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * those positions; for example, "receiptIds" maps to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "receiptIds", "paymentType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Int::class.javaObjectType gives the boxed Integer, because a List type argument cannot be a
   * primitive.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "receiptIds")

  override fun toJson(writer: JsonWriter, value_: ReviewEditRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("receiptIds")
    listOfIntAdapter.toJson(writer, value_.receiptIds)
    writer.name("paymentType")
    stringAdapter.toJson(writer, value_.paymentType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReviewEditRequestDTO {
    reader.beginObject()
    // Each local stays null until its key is read, and a JSON null throws inside the loop, so a
    // null left after the loop means the key was absent. If a key appears twice, the later value
    // wins.
    var id: String? = null
    var receiptIds: List<Int>? = null
    var paymentType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> receiptIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptIds",
            "receiptIds", reader)
        2 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
            "paymentType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewEditRequestDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receiptIds",
            reader),
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
            reader)
    )
  }

  /**
   * The capacity of 42 is the exact length of the result: 20 + 1 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("ReviewEditRequestDTO").append(')') }
}
