/*
 * Converts JobPreference to and from JSON with Moshi. fromJson reads keys in any order into
 * nullable locals and uses mask0 to record which parameters that have Kotlin defaults were
 * supplied; avgLocalityRatePerChild is the only such parameter. After the object ends, fromJson
 * either calls the primary constructor or, through reflection, the constructor that takes a
 * default mask, so that the Kotlin default applies. The reflected constructor is cached in
 * constructorRef and reused on later calls.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

class JobPreferenceJsonAdapter constructor(moshi: Moshi) : JsonAdapter<JobPreference>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("maxNumberOfChildren", "milesWillingToTravel", "ratesByNumberOfChildren",
          "avgLocalityRatePerChild")

  /**
   * javaObjectType gives the boxed Integer adapter, which accepts JSON null, unlike intAdapter
   * below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxNumberOfChildren")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "milesWillingToTravel")

  private val nullableListOfRatesForChildrenAdapter:
      JsonAdapter<List<RatesForChildren>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RatesForChildren::class.java), emptySet(), "ratesByNumberOfChildren")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "avgLocalityRatePerChild")

  @Volatile
  private var constructorRef: Constructor<JobPreference>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("JobPreference").append(')')
  }

  @Suppress("UNCHECKED_CAST") override fun fromJson(reader: JsonReader): JobPreference {
    var maxNumberOfChildren: Int? = null
    // Nullable even though the property is Int, so that an absent key can be detected and reported
    // by missingProperty.
    var milesWillingToTravel: Int? = null
    var ratesByNumberOfChildren: List<RatesForChildren>? = null
    var avgLocalityRatePerChild: Float? = null
    // A set bit i means parameter i takes its default; starting at -1 marks every parameter as
    // defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxNumberOfChildren = nullableIntAdapter.fromJson(reader)
        }

        1 -> {
          milesWillingToTravel = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "milesWillingToTravel", "milesWillingToTravel", reader)
        }

        2 -> ratesByNumberOfChildren = nullableListOfRatesForChildrenAdapter.fromJson(reader)
        3 -> {
          avgLocalityRatePerChild = nullableFloatAdapter.fromJson(reader)
          // Clears bit 3 (value 8), the position of avgLocalityRatePerChild, even when the JSON
          // value is null, because an explicit null still counts as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared equals -9; otherwise mask0 is still -1 because avgLocalityRatePerChild
    // was absent.
    if (mask0 == -9) {
      // Every defaulted parameter was read, so the primary constructor can be used directly.
      return JobPreference(maxNumberOfChildren,
          milesWillingToTravel ?: throw missingProperty("milesWillingToTravel",
              "milesWillingToTravel", reader), ratesByNumberOfChildren,
          avgLocalityRatePerChild)
    } else {
      // These parameter types must exactly match the constructor that takes defaults: the four
      // properties, then the Int mask, then the marker type.
      val localConstructor: Constructor<JobPreference> = this.constructorRef ?:
          JobPreference::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              // maxNumberOfChildren
              Int::class.java,
              // milesWillingToTravel
              List::class.java,
              // ratesByNumberOfChildren
              Float::class.javaObjectType,
              // avgLocalityRatePerChild
              Int::class.java,
              // mask0
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; with bit 3 set, the constructor uses the
      // declared default, null, for avgLocalityRatePerChild.
      return localConstructor.newInstance(maxNumberOfChildren,
          milesWillingToTravel ?: throw missingProperty("milesWillingToTravel",
              "milesWillingToTravel", reader), ratesByNumberOfChildren,
          avgLocalityRatePerChild,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JobPreference?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxNumberOfChildren")
    nullableIntAdapter.toJson(writer, value_.maxNumberOfChildren)
    writer.name("milesWillingToTravel")
    intAdapter.toJson(writer, value_.milesWillingToTravel)
    writer.name("ratesByNumberOfChildren")
    nullableListOfRatesForChildrenAdapter.toJson(writer, value_.ratesByNumberOfChildren)
    writer.name("avgLocalityRatePerChild")
    nullableFloatAdapter.toJson(writer, value_.avgLocalityRatePerChild)
    writer.endObject()
  }
}
