/*
 * Moshi adapter that reads and writes BannerContent. fromJson collects the known keys and skips
 * unknown ones. A bit mask records which constructor values were present. It calls the primary
 * constructor when all four were read; otherwise it reflectively calls the Kotlin defaults
 * constructor, so absent keys take the class defaults. The hide flag is assigned afterwards.
 * toJson writes all five keys in a fixed order.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BannerContent>() {
  /**
   * Index order here must match the when branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "imageURL",
      "providerId", "name", "mHideGetStartedAction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mDisplayName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mImageUrl")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "mProviderId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "mHideGetStartedAction")

  @Volatile
  private var constructorRef: Constructor<BannerContent>? = null

  override fun fromJson(reader: JsonReader): BannerContent {
    var mDisplayName: String? = null
    var mImageUrl: String? = null
    var mProviderId: Long? = null
    var mProviderName: String? = null
    var mHideGetStartedAction: Boolean? = null
    // All bits start set. Reading displayName, imageURL, providerId or name clears bit 0, 1, 2 or
    // 3 respectively; a set bit marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mDisplayName = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected because mDisplayName is non-null.
          if (mDisplayName == null) {
            throw Util.unexpectedNull("mDisplayName", "displayName", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mProviderId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mProviderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // This is not a constructor parameter, so it has no mask bit.
          mHideGetStartedAction = booleanAdapter.fromJson(reader)
          if (mHideGetStartedAction == null) {
            throw Util.unexpectedNull("mHideGetStartedAction", "mHideGetStartedAction",
                reader)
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
    val result: BannerContent
    // Equality means bits 0 to 3 are all cleared. If imageURL is missing, for example, bit 1 stays
    // set, the mask is 0xfffffff2, and the else branch runs so that mImageUrl defaults to "".
    if (mask0 == 0xfffffff0.toInt()) {
      // Every defaulted parameter was read, so the primary constructor is called directly.
      result = BannerContent(
          mDisplayName = mDisplayName as String,
          mImageUrl = mImageUrl,
          mProviderId = mProviderId,
          mProviderName = mProviderName
      )
    } else {
      // The constructor is looked up once and cached in the volatile field; two threads racing
      // here only repeat the lookup.
      val localConstructor: Constructor<BannerContent>? = constructorRef
      result = (if (localConstructor == null) {
        // The signature is the four parameters, then the int mask, then the marker type; null is
        // passed for the marker.
        val localConstructor2 = BannerContent::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor2
        localConstructor2
      }
      else {
        localConstructor
      }).newInstance(mDisplayName, mImageUrl, mProviderId, mProviderName, mask0, null)
    }
    // When the key was absent, the class default of false is kept.
    result.mHideGetStartedAction = mHideGetStartedAction ?: result.mHideGetStartedAction
    return result
  }

  override fun toJson(writer: JsonWriter, value: BannerContent?) {
    if (value == null) {
      // A null value is rejected; nullSafe() wraps the adapter to allow nulls.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value.mDisplayName)
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value.mImageUrl)
    writer.name("providerId")
    nullableLongAdapter.toJson(writer, value.mProviderId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.mProviderName)
    // Written under the property name, since it has no @Json name.
    writer.name("mHideGetStartedAction")
    booleanAdapter.toJson(writer, value.mHideGetStartedAction)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BannerContent").append(')') }
}
