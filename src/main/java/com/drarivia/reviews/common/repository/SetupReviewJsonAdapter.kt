/*
 * Converts SetupReview to and from JSON. providerId may be absent or null and is passed through as
 * is. serviceIds must be present and non-null, and each element is decoded by the ServiceType
 * adapter that Moshi resolves.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SetupReviewJsonAdapter(moshi: Moshi) : JsonAdapter<SetupReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providerId", "serviceIds")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "providerId")

  /**
   * The adapter is keyed to the property name seekersList even though the JSON key is serviceIds,
   * so errors mention both names.
   */
  private val listOfServiceTypeAdapter: JsonAdapter<List<ServiceType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceType::class.java), emptySet(),
          "seekersList")

  override fun toJson(writer: JsonWriter, value_: SetupReview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerId")
    nullableLongAdapter.toJson(writer, value_.providerId)
    writer.name("serviceIds")
    listOfServiceTypeAdapter.toJson(writer, value_.seekersList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SetupReview {
    reader.beginObject()
    var providerId: Long? = null
    var seekersList: List<ServiceType>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or missing providerId is allowed and stays null in the result.
        0 -> providerId = nullableLongAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null for serviceIds throws here. An empty array is accepted and
          // yields an empty list.
          seekersList = listOfServiceTypeAdapter.fromJson(reader)
          if (seekersList == null) {
            throw Util.unexpectedNull("seekersList", "serviceIds", reader)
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
    // If serviceIds never appeared, the Elvis throws missingProperty, so a SetupReview always
    // carries a non-null list.
    return SetupReview(
        providerId = providerId,
        seekersList = seekersList ?: throw Util.missingProperty("seekersList", "serviceIds", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "SetupReview" + ")"
}
