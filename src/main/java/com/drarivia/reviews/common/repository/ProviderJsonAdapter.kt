/*
 * Reads and writes Provider as a flat JSON object of eleven keys, one for each constructor
 * property. Reading stores each key in a local nullable variable as it appears, in any order. It
 * checks the required values only after the object closes, then passes everything to the
 * constructor. The adapters are built once per instance: one string adapter serves the four
 * required text fields, and one nullable string adapter serves shortName and imageURL. Writing
 * emits every key in the order of the options table.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.Gender
import com.drarivia.sdk.caremodules.ReviewStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProviderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Provider>() {
  /**
   * Each name's position in this list is its branch number in fromJson, so reordering the list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerId", "shortName", "reviewId",
      "displayName", "imageURL", "city", "state", "gender", "messageCount", "relationship",
      "reviewStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "providerId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shortName")

  /**
   * javaObjectType gives the boxed Long, whose adapter accepts JSON null. reviewId relies on this,
   * and so does messageCount's boxed Int, unlike providerId's primitive adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "reviewId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * Gender and reviewStatus use whatever adapter the Moshi instance has registered for their
   * types, so their JSON form is decided there.
   */
  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "messageCount")

  private val nullableReviewStatusAdapter: JsonAdapter<ReviewStatus?> =
      moshi.adapter(ReviewStatus::class.java, emptySet(), "reviewStatus")

  public override fun toJson(writer: JsonWriter, provider_: Provider?) {
    if (provider_ == null) {
      // Throws instead of writing null; callers that need null output wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerId")
    this.longAdapter.toJson(writer, (provider_.providerId as Long))
    writer.name("shortName")
    // Nullable values are passed through as null, and whether the key then appears in the output
    // depends on the writer's serializeNulls setting.
    this.nullableStringAdapter.toJson(writer, (provider_.shortName as String?))
    writer.name("reviewId")
    this.nullableLongAdapter.toJson(writer, (provider_.reviewId as Long?))
    writer.name("displayName")
    this.stringAdapter.toJson(writer, (provider_.displayName as String))
    writer.name("imageURL")
    this.nullableStringAdapter.toJson(writer, (provider_.imageURL as String?))
    writer.name("city")
    this.stringAdapter.toJson(writer, (provider_.city as String))
    writer.name("state")
    this.stringAdapter.toJson(writer, (provider_.state as String))
    writer.name("gender")
    this.genderAdapter.toJson(writer, (provider_.gender as Gender))
    writer.name("messageCount")
    this.nullableIntAdapter.toJson(writer, (provider_.messageCount as Int?))
    writer.name("relationship")
    this.stringAdapter.toJson(writer, (provider_.relationship as String))
    writer.name("reviewStatus")
    this.nullableReviewStatusAdapter.toJson(writer, (provider_.reviewStatus as ReviewStatus?))
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Provider {
    var providerId: Long? = null
    var shortName: String? = null
    var reviewId: Long? = null
    var displayName: String? = null
    var imageURL: String? = null
    var city: String? = null
    var state: String? = null
    var gender: Gender? = null
    var messageCount: Int? = null
    var relationship: String? = null
    var reviewStatus: ReviewStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A repeated key is read again and the later value wins. Required fields throw
        // unexpectedNull as soon as a null is read.
        0 -> providerId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId", "providerId", reader)
        // For nullable fields, an absent key and an explicit null both leave the variable null, so
        // the two cases cannot be told apart afterward.
        1 -> shortName = this.nullableStringAdapter.fromJson(reader)
        2 -> reviewId = this.nullableLongAdapter.fromJson(reader)
        3 -> displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
        4 -> imageURL = this.nullableStringAdapter.fromJson(reader)
        5 -> city = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        6 -> state = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        7 -> gender = this.genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
        8 -> messageCount = this.nullableIntAdapter.fromJson(reader)
        9 -> relationship = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationship", "relationship", reader)
        10 -> reviewStatus = this.nullableReviewStatusAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unknown name unread, so skipName must come before skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // providerId is checked first, and the other required fields are checked inside the
    // constructor call from left to right. So JSON missing both city and gender reports city.
    if (providerId == null) {
      throw Util.missingProperty("providerId", "providerId", reader)
    }
    providerId = providerId as Long
    return Provider(providerId = providerId, shortName = shortName,
        reviewId = reviewId, displayName = displayName ?: throw Util.missingProperty("displayName",
            "displayName", reader), imageURL = imageURL, city = city ?: throw Util.missingProperty("city", "city",
            reader), state = state ?: throw Util.missingProperty("state", "state", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        messageCount = messageCount, relationship = relationship ?: throw Util.missingProperty("relationship",
            "relationship", reader), reviewStatus = reviewStatus)
  }

  public override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("Provider").append(')')
    }
  }
}
