/*
 * Converts Seeker to and from JSON with Moshi, one object per call. fromJson collects each
 * recognised key into a local, then checks required fields once the object closes. toJson writes
 * all ten keys in a fixed order. Each property is handled by an adapter that Moshi resolves once,
 * in the constructor, and then reuses on every call.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.Gender
import com.drarivia.sdk.caremodules.ReviewStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SeekerJsonAdapter(moshi: Moshi) : JsonAdapter<Seeker>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson. For example,
   * gender is 6 and reviewStatus is 9, so reordering this list without changing the when branches
   * would put values in the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("seekerId", "reviewId", "displayName", "imageURL", "city",
          "state", "gender", "messageCount", "relationship", "reviewStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "seekerId")

  /**
   * This uses the boxed Long type so that a JSON null decodes to null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "reviewId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageURL")

  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "messageCount")

  private val nullableReviewStatusAdapter: JsonAdapter<ReviewStatus?> =
      moshi.adapter(ReviewStatus::class.java, emptySet(), "reviewStatus")

  override fun toJson(writer: JsonWriter, value_: Seeker?) {
    // Moshi's nullSafe() wrapper intercepts nulls before they get here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seekerId")
    longAdapter.toJson(writer, value_.seekerId)
    writer.name("reviewId")
    nullableLongAdapter.toJson(writer, value_.reviewId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.name("messageCount")
    nullableIntAdapter.toJson(writer, value_.messageCount)
    writer.name("relationship")
    stringAdapter.toJson(writer, value_.relationship)
    writer.name("reviewStatus")
    nullableReviewStatusAdapter.toJson(writer, value_.reviewStatus)
    writer.endObject()
  }

  /**
   * A key sent as an explicit null for a required field fails at once with unexpectedNull. A
   * required key that is missing fails only after the whole object is read, with missingProperty.
   * If a key repeats, the last value wins, because each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): Seeker {
    reader.beginObject()
    // All locals start as null, so an absent key and an explicit null cannot be told apart for the
    // nullable fields.
    var seekerId: Long? = null
    var reviewId: Long? = null
    var displayName: String? = null
    var imageURL: String? = null
    var city: String? = null
    var state: String? = null
    var gender: Gender? = null
    var messageCount: Int? = null
    var relationship: String? = null
    var reviewStatus: ReviewStatus? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seekerId = longAdapter.fromJson(reader)
          if (seekerId == null) {
            throw Util.unexpectedNull("seekerId", "seekerId", reader)
          }
        }
        // A null here is accepted as is, with no check.
        1 -> reviewId = nullableLongAdapter.fromJson(reader)
        2 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
            throw Util.unexpectedNull("displayName", "displayName", reader)
          }
        }
        3 -> imageURL = nullableStringAdapter.fromJson(reader)
        4 -> {
          city = stringAdapter.fromJson(reader)
          if (city == null) {
            throw Util.unexpectedNull("city", "city", reader)
          }
        }
        5 -> {
          state = stringAdapter.fromJson(reader)
          if (state == null) {
            throw Util.unexpectedNull("state", "state", reader)
          }
        }
        6 -> {
          gender = genderAdapter.fromJson(reader)
          if (gender == null) {
            throw Util.unexpectedNull("gender", "gender", reader)
          }
        }
        7 -> messageCount = nullableIntAdapter.fromJson(reader)
        8 -> {
          relationship = stringAdapter.fromJson(reader)
          if (relationship == null) {
            throw Util.unexpectedNull("relationship", "relationship", reader)
          }
        }
        9 -> reviewStatus = nullableReviewStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the reader
          // stays aligned for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Elvis throws turn a local that was never set into a missingProperty error. The error
    // names both the Kotlin property and the JSON key, which are the same for every field of
    // Seeker.
    return Seeker(
        seekerId = seekerId ?: throw Util.missingProperty("seekerId", "seekerId", reader),
        reviewId = reviewId,
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
        imageURL = imageURL,
        city = city ?: throw Util.missingProperty("city", "city", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        messageCount = messageCount,
        relationship = relationship ?: throw Util.missingProperty("relationship", "relationship", reader),
        reviewStatus = reviewStatus
    )
  }

  /**
   * Used only for diagnostics, such as error messages that name the adapter.
   */
  override fun toString(): String = "GeneratedJsonAdapter(" + "Seeker" + ")"
}
