/*
 * Converts InHomeBucRequestObject to and from JSON with Moshi. fromJson matches each key against
 * options, hands the value to a per-type delegate adapter, and records in a bit mask which
 * defaulted parameters appeared. It then builds the object through the normal constructor, or
 * through Kotlin's synthetic defaults constructor when any default is needed; that constructor is
 * found by reflection and cached in constructorRef. toJson writes all ten keys in a fixed order.
 * Required values that are absent or null raise Moshi errors instead of yielding an object.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class InHomeBucRequestObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InHomeBucRequestObject>() {
  /**
   * Key order here fixes the indices selectName returns, so branches 0 to 9 in fromJson must keep
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "startTime",
      "endDate", "endTime", "childIds", "reasonForCare", "bookingType", "creditCard",
      "otherSymptomInfo", "symptomInfo")

  /**
   * Shared by all six non-null String properties; the caller turns any null it returns into an
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "startDate")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIds")

  private val nullableEnterpriseCreditCardAdapter: JsonAdapter<EnterpriseCreditCard?> =
      moshi.adapter(EnterpriseCreditCard::class.java, emptySet(), "enterpriseCreditCard")

  /**
   * A separate nullable adapter, so an explicit JSON null becomes a null property rather than an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "otherSymptomInfo")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "symptomInfo")

  @Volatile
  private var constructorRef: Constructor<InHomeBucRequestObject>? = null

  /**
   * Capacity 44 equals the length of the appended text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(InHomeBucRequestObject)") }

  override fun fromJson(reader: JsonReader): InHomeBucRequestObject {
    var startDate: String? = null
    var startTime: String? = null
    var endDate: String? = null
    var endTime: String? = null
    var childIds: List<String>? = null
    var reason: String? = null
    var bookingType: String? = null
    var enterpriseCreditCard: EnterpriseCreditCard? = null
    var otherSymptomInfo: String? = null
    var symptomInfo: List<String>? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1

    reader.beginObject()
    // A key repeated in the JSON overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
        }
        1 -> {
          startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "startTime", reader)
        }
        2 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "endDate", reader)
        }
        3 -> {
          endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
              "endTime", reader)
        }
        4 -> {
          childIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "childIds", "childIds", reader)
        }
        5 -> {
          reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
              "reasonForCare", reader)
        }
        6 -> {
          // A JSON null for bookingType throws, so its default applies only when the key is
          // absent.
          bookingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bookingType", "bookingType", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          enterpriseCreditCard = nullableEnterpriseCreditCardAdapter.fromJson(reader)
          // Bit 7 is cleared even for an explicit null, so null is passed instead of the default;
          // here both are null.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          otherSymptomInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          symptomInfo = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // selectName returned -1 for an unknown key, so the key and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 starts as all ones, and bits 6 to 9 match the four defaulted parameters. Example: if
    // only bookingType and creditCard are read, mask0 is ~0xC0 and bits 8 and 9 stay set. The test
    // then fails, and the defaults path fills otherSymptomInfo and symptomInfo.
    if (mask0 == 0x3c0.inv()) {
      // All defaulted parameters were read, so the constructor is called directly
      return InHomeBucRequestObject(
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          childIds = childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
          reason = reason ?: throw Util.missingProperty("reason", "reasonForCare", reader),
          bookingType = bookingType as String,
          enterpriseCreditCard = enterpriseCreditCard,
          otherSymptomInfo = otherSymptomInfo,
          symptomInfo = symptomInfo
      )
    } else {
      // The synthetic constructor takes the ten properties, then the Int mask that says which
      // parameters to default, then a marker parameter; this signature must match the class's
      // declared parameter types.
      val localConstructor: Constructor<InHomeBucRequestObject> = this.constructorRef
          ?: InHomeBucRequestObject::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, String::class.java, EnterpriseCreditCard::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Where a mask bit is set, the passed value is ignored, so a null bookingType here is
      // replaced by its default; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
          reason ?: throw Util.missingProperty("reason", "reasonForCare", reader),
          bookingType,
          enterpriseCreditCard,
          otherSymptomInfo,
          symptomInfo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InHomeBucRequestObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including nullable ones holding null; whether those nulls appear is up
    // to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("childIds")
    listOfStringAdapter.toJson(writer, value_.childIds)
    writer.name("reasonForCare")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("bookingType")
    stringAdapter.toJson(writer, value_.bookingType)
    writer.name("creditCard")
    nullableEnterpriseCreditCardAdapter.toJson(writer, value_.enterpriseCreditCard)
    writer.name("otherSymptomInfo")
    nullableStringAdapter.toJson(writer, value_.otherSymptomInfo)
    writer.name("symptomInfo")
    nullableListOfStringAdapter.toJson(writer, value_.symptomInfo)

    writer.endObject()
  }
}
