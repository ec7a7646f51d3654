/*
 * Converts BookingDTO to and from JSON with Moshi, using one sub-adapter per property type, each
 * built once from the given Moshi instance. fromJson matches each key against the options table
 * and keeps its value in a local variable until the object closes. Only then does it check the
 * required properties and build the result. A bit mask records whether inHome and inCenter
 * appeared, and that choice picks either a direct constructor call or a cached reflective call
 * that fills in defaults.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class BookingDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingDTO>() {
  /**
   * selectName returns each name's position in this list, so the order must match the when
   * branches in fromJson; inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookingId",
      "startDate", "endDate", "bookingType", "avatarId", "status", "whenBilled", "startTime",
      "endTime", "inHome", "inCenter", "childIds")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookingId")

  /**
   * The six required String properties share this non-null adapter, which can still return null
   * for a JSON null; the ?: checks in fromJson reject that case.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "startDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarId")

  private val nullableBookingInHomeDTOAdapter: JsonAdapter<BookingInHomeDTO?> =
      moshi.adapter(BookingInHomeDTO::class.java, emptySet(), "inHome")

  private val nullableBookingInCenterDTOAdapter: JsonAdapter<BookingInCenterDTO?> =
      moshi.adapter(BookingInCenterDTO::class.java, emptySet(), "inCenter")

  /**
   * The element type is the boxed Integer because a generic type argument cannot be primitive.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "childIds")

  @Volatile
  private var constructorRef: Constructor<BookingDTO>? = null

  override fun fromJson(reader: JsonReader): BookingDTO {
    var bookingId: Int? = null
    var startDate: String? = null
    var endDate: String? = null
    var bookingType: String? = null
    var avatarId: String? = null
    var status: String? = null
    var whenBilled: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var inHome: BookingInHomeDTO? = null
    var inCenter: BookingInCenterDTO? = null
    var childIds: List<Int>? = null
    // Every bit starts set. Reading inHome clears bit 9 (0x200) and reading inCenter clears bit 10
    // (0x400), matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are dropped together with their values, so unknown fields
          // cause no error.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a non-nullable property fails here. An absent key is caught only after
        // endObject. When a key repeats, the later value wins.
        0 -> bookingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId",
            "bookingId", reader)
        1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
            reader)
        3 -> bookingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingType",
            "bookingType", reader)
        // avatarId and whenBilled accept an explicit null and stay null when absent.
        4 -> avatarId = nullableStringAdapter.fromJson(reader)
        5 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        6 -> whenBilled = nullableStringAdapter.fromJson(reader)
        7 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        8 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
            reader)
        9 -> {
          inHome = nullableBookingInHomeDTOAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null counts as
          // present.
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          inCenter = nullableBookingInCenterDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> childIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIds",
            "childIds", reader)
      }
    }
    reader.endObject()
    // 0xfffff9ff is -1 with bits 9 and 10 cleared, so this branch runs only when both keys
    // appeared. For example, JSON with inHome but no inCenter leaves mask0 at 0xfffffdff, which
    // takes the reflective branch.
    if (mask0 == 0xfffff9ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BookingDTO(
          bookingId = bookingId ?: throw Util.missingProperty("bookingId", "bookingId", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          bookingType = bookingType ?: throw Util.missingProperty("bookingType", "bookingType", reader),
          avatarId = avatarId,
          status = status ?: throw Util.missingProperty("status", "status", reader),
          whenBilled = whenBilled,
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          inHome = inHome,
          inCenter = inCenter,
          childIds = childIds ?: throw Util.missingProperty("childIds", "childIds", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor when a defaulted argument is missing
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The signature is the twelve property types followed by an Int mask and the marker type,
        // matching the extra constructor Kotlin generates for default arguments.
        localConstructor = BookingDTO::class.java.getDeclaredConstructor(Int::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            BookingInHomeDTO::class.java, BookingInCenterDTO::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The bits still set in the mask tell that constructor which defaulted parameters to fill
      // in; in the example above that is only inCenter, which becomes null.
      return localConstructor.newInstance(
          bookingId ?: throw Util.missingProperty("bookingId", "bookingId", reader),
          startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          bookingType ?: throw Util.missingProperty("bookingType", "bookingType", reader),
          avatarId,
          status ?: throw Util.missingProperty("status", "status", reader),
          whenBilled,
          startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          inHome,
          inCenter,
          childIds ?: throw Util.missingProperty("childIds", "childIds", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under the same key that fromJson reads, in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: BookingDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingId")
    intAdapter.toJson(writer, value_.bookingId)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("bookingType")
    stringAdapter.toJson(writer, value_.bookingType)
    writer.name("avatarId")
    nullableStringAdapter.toJson(writer, value_.avatarId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("whenBilled")
    nullableStringAdapter.toJson(writer, value_.whenBilled)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("inHome")
    nullableBookingInHomeDTOAdapter.toJson(writer, value_.inHome)
    writer.name("inCenter")
    nullableBookingInCenterDTOAdapter.toJson(writer, value_.inCenter)
    writer.name("childIds")
    listOfIntAdapter.toJson(writer, value_.childIds)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(BookingDTO)"; 32 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BookingDTO").append(')')
    }
}
