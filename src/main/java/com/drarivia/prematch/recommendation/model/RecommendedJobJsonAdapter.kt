/*
 * Converts between JSON objects and RecommendedJob. It renames some keys, rejects JSON null for
 * non-null properties, and lets absent keys fall back to constructor defaults. fromJson reads keys
 * in any order into locals through one delegate adapter per value type. It tracks which defaulted
 * properties were seen in a bit mask. It then calls the constructor directly if all were seen, and
 * otherwise calls a reflectively found defaults constructor cached in constructorRef. toJson
 * writes every property back under the same keys in one fixed order.
 */
package com.drarivia.prematch.recommendation.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecommendedJobJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedJob>() {
  /**
   * Each key's position is the index selectName returns, so this list must stay in the same order
   * as the when branches in fromJson. Several keys differ from property names, such as seekerJobId
   * for jobId and seekerCustomName for seekerName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seekerJobId", "jobTitle",
      "seekerCustomName", "city", "jobDescription", "imageURL", "serviceLevelAttributes",
      "fromRate", "rateTo", "jobCategory", "useCareForRouting", "comfortableWithPets",
      "ownTransportation", "nonSmoker", "seekerFirstName", "whenCreated", "rateRangeStr",
      "numberOfApplicants", "jobFrequency", "distance", "jobStartDate", "jobStartDateTime",
      "nextJobStartDate", "nextJobStartDateTime", "jobEndDate", "jobEndDateTime",
      "totalJobDurationTxt", "serviceId", "schedule")

  /**
   * Each delegate serves every property of its type, and the name passed last is only the first of
   * them; longAdapter also reads jobStartDateTime and nextJobStartDateTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "jobId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Unlike stringAdapter, properties read through this adapter accept JSON null and store Kotlin
   * null instead of raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "seekerName")

  private val nullableServiceLevelAttributesAdapter:
      JsonAdapter<ServiceLevelAttributes?> = moshi.adapter(ServiceLevelAttributes::class.java,
      emptySet(), "serviceLevelAttributes")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fromRate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useCareForRouting")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "numberOfApplicants")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "jobEndDateTime")

  private val nullableScheduleAdapter: JsonAdapter<Schedule?> =
      moshi.adapter(Schedule::class.java, emptySet(), "schedule")

  @Volatile
  private var constructorRef: Constructor<RecommendedJob>? = null

  public override fun fromJson(reader: JsonReader): RecommendedJob {
    // Properties without constructor defaults start as null. An absent nullable key therefore
    // stays null, and an absent required key (jobId, title, city, description) fails after the
    // loop with missingProperty.
    var jobId: Long? = null
    var title: String? = null
    var seekerName: String? = null
    var city: String? = null
    var description: String? = null
    var imageURL: String? = null
    var serviceLevelAttributes: ServiceLevelAttributes? = null
    var fromRate: Int? = null
    var rateTo: Int? = null
    var jobCategory: String? = null
    // Defaulted properties start at a non-null placeholder (false, 0, 0L) because the reflective
    // constructor takes primitive boolean, int and long parameters, which cannot receive null. A
    // placeholder is ignored whenever its mask bit is still set.
    var useCareForRouting: Boolean? = false
    var comfortableWithPets: Boolean? = false
    var ownTransportation: Boolean? = false
    var nonSmoker: Boolean? = false
    var seekerFirstName: String? = null
    var whenCreated: String? = null
    var rateRangeStr: String? = null
    var numberOfApplicants: Int? = 0
    var jobFrequency: String? = null
    var distance: String? = null
    var jobStartDate: String? = null
    var jobStartDateTime: Long? = 0L
    var nextJobStartDate: String? = null
    var nextJobStartDateTime: Long? = 0L
    var jobEndDate: String? = null
    var jobEndDateTime: Long? = null
    var totalJobDurationTxt: String? = null
    var serviceId: String? = null
    var schedule: Schedule? = null
    // A parameter's bit is cleared once its value was read; set bits use the constructor default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next name in options, or -1 for any other name. A key
      // repeated in the JSON is read again and its later value wins, and its bit simply stays
      // cleared.
      when (reader.selectName(options)) {
        // Required properties reject an explicit JSON null here with unexpectedNull, which names
        // both the property and the JSON key; a key that is absent is only caught after the loop.
        0 -> jobId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobId", "seekerJobId",
            reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "jobTitle", reader)

        // Nullable properties without defaults take JSON null as is and touch no mask bit.
        2 -> seekerName = nullableStringAdapter.fromJson(reader)

        3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)

        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "jobDescription", reader)

        5 -> imageURL = nullableStringAdapter.fromJson(reader)

        6 -> serviceLevelAttributes = nullableServiceLevelAttributesAdapter.fromJson(reader)

        7 -> fromRate = nullableIntAdapter.fromJson(reader)

        8 -> rateTo = nullableIntAdapter.fromJson(reader)

        9 -> jobCategory = nullableStringAdapter.fromJson(reader)

        10 -> {
          useCareForRouting = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCareForRouting",
              "useCareForRouting", reader)
          // Clearing bit 10 tells the defaults constructor to use the value read here instead of
          // its default; starting from -1 (0xffffffff), mask0 becomes 0xfffffbff.
          mask0 = mask0 and (1 shl 10).inv()
        }

        11 -> {
          comfortableWithPets = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comfortableWithPets",
              "comfortableWithPets", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }

        12 -> {
          ownTransportation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownTransportation",
              "ownTransportation", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }

        13 -> {
          nonSmoker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonSmoker",
              "nonSmoker", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }

        14 -> {
          seekerFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seekerFirstName",
              "seekerFirstName", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }

        15 -> {
          whenCreated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whenCreated",
              "whenCreated", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }

        16 -> {
          rateRangeStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateRangeStr",
              "rateRangeStr", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }

        17 -> {
          numberOfApplicants = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfApplicants",
              "numberOfApplicants", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }

        18 -> {
          jobFrequency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobFrequency",
              "jobFrequency", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }

        19 -> {
          distance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }

        20 -> {
          jobStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobStartDate",
              "jobStartDate", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }

        21 -> {
          jobStartDateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobStartDateTime",
              "jobStartDateTime", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }

        22 -> {
          nextJobStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextJobStartDate",
              "nextJobStartDate", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }

        23 -> {
          nextJobStartDateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextJobStartDateTime",
              "nextJobStartDateTime", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }

        24 -> jobEndDate = nullableStringAdapter.fromJson(reader)

        // jobEndDate and jobEndDateTime have no bit here, so whether they are present never
        // changes which constructor path runs.
        25 -> jobEndDateTime = nullableLongAdapter.fromJson(reader)

        26 -> {
          totalJobDurationTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalJobDurationTxt",
              "totalJobDurationTxt", reader)
          mask0 = mask0 and (1 shl 26).inv()
        }

        27 -> {
          serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
              "serviceId", reader)
          mask0 = mask0 and (1 shl 27).inv()
        }

        28 -> {
          // schedule accepts JSON null yet still clears bit 28. An explicit null is therefore
          // passed on in place of the constructor's default, while an absent key keeps that
          // default.
          schedule = nullableScheduleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys of any shape are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xe30003ff is -1 with exactly bits 10–23 and 26–28 cleared, which are the bits of the
    // defaulted properties, so equality means every one of them was read. In that branch the as
    // casts cannot fail, because each cast local was set by a read that rejected null. If, for
    // example, only distance is missing, bit 19 stays set, mask0 is 0xe30803ff and the else branch
    // runs.
    if (mask0 == 0xe30003ff.toInt()) {
      // Every defaulted parameter was read, so the constructor can be called directly
      return RecommendedJob(
          jobId = jobId ?: throw Util.missingProperty("jobId", "seekerJobId", reader),
          title = title ?: throw Util.missingProperty("title", "jobTitle", reader),
          seekerName = seekerName,
          city = city ?: throw Util.missingProperty("city", "city", reader),
          description = description ?: throw Util.missingProperty("description", "jobDescription",
              reader),
          imageURL = imageURL,
          serviceLevelAttributes = serviceLevelAttributes,
          fromRate = fromRate,
          rateTo = rateTo,
          jobCategory = jobCategory,
          useCareForRouting = useCareForRouting as Boolean,
          comfortableWithPets = comfortableWithPets as Boolean,
          ownTransportation = ownTransportation as Boolean,
          nonSmoker = nonSmoker as Boolean,
          seekerFirstName = seekerFirstName as String,
          whenCreated = whenCreated as String,
          rateRangeStr = rateRangeStr as String,
          numberOfApplicants = numberOfApplicants as Int,
          jobFrequency = jobFrequency as String,
          distance = distance as String,
          jobStartDate = jobStartDate as String,
          jobStartDateTime = jobStartDateTime as Long,
          nextJobStartDate = nextJobStartDate as String,
          nextJobStartDateTime = nextJobStartDateTime as Long,
          jobEndDate = jobEndDate,
          jobEndDateTime = jobEndDateTime,
          totalJobDurationTxt = totalJobDurationTxt as String,
          serviceId = serviceId as String,
          schedule = schedule
      )
    } else {
      // Call the synthetic defaults constructor so missing values take their defaults
      val localConstructor: Constructor<RecommendedJob> = this.constructorRef
          ?: RecommendedJob::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ServiceLevelAttributes::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, Schedule::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter list looked up above. They are the 29 property values, then
      // false for the Boolean after schedule, then mask0 so that set bits select defaults, then
      // null for the marker. Bit 29, which belongs to that Boolean, is never cleared. Locals whose
      // bits are set only fill their slot. Required properties are checked while the arguments are
      // built, so a missing jobId throws before any constructor runs.
      return localConstructor.newInstance(
          jobId ?: throw Util.missingProperty("jobId", "seekerJobId", reader),
          title ?: throw Util.missingProperty("title", "jobTitle", reader),
          seekerName,
          city ?: throw Util.missingProperty("city", "city", reader),
          description ?: throw Util.missingProperty("description", "jobDescription", reader),
          imageURL,
          serviceLevelAttributes,
          fromRate,
          rateTo,
          jobCategory,
          useCareForRouting,
          comfortableWithPets,
          ownTransportation,
          nonSmoker,
          seekerFirstName,
          whenCreated,
          rateRangeStr,
          numberOfApplicants,
          jobFrequency,
          distance,
          jobStartDate,
          jobStartDateTime,
          nextJobStartDate,
          nextJobStartDateTime,
          jobEndDate,
          jobEndDateTime,
          totalJobDurationTxt,
          serviceId,
          schedule,
          false,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 29 keys in options order, including keys whose value is null; whether those nulls
   * appear in the output depends on the writer's serializeNulls setting. A null RecommendedJob is
   * refused outright, so callers that need null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: RecommendedJob?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seekerJobId")
    // Each property is written under its JSON key rather than its property name, so renamed keys
    // such as seekerJobId match what fromJson expects.
    longAdapter.toJson(writer, value.jobId)
    writer.name("jobTitle")
    stringAdapter.toJson(writer, value.title)
    writer.name("seekerCustomName")
    nullableStringAdapter.toJson(writer, value.seekerName)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("jobDescription")
    stringAdapter.toJson(writer, value.description)
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value.imageURL)
    writer.name("serviceLevelAttributes")
    nullableServiceLevelAttributesAdapter.toJson(writer, value.serviceLevelAttributes)
    writer.name("fromRate")
    nullableIntAdapter.toJson(writer, value.fromRate)
    writer.name("rateTo")
    nullableIntAdapter.toJson(writer, value.rateTo)
    writer.name("jobCategory")
    nullableStringAdapter.toJson(writer, value.jobCategory)
    writer.name("useCareForRouting")
    booleanAdapter.toJson(writer, value.useCareForRouting)
    writer.name("comfortableWithPets")
    booleanAdapter.toJson(writer, value.comfortableWithPets)
    writer.name("ownTransportation")
    booleanAdapter.toJson(writer, value.ownTransportation)
    writer.name("nonSmoker")
    booleanAdapter.toJson(writer, value.nonSmoker)
    writer.name("seekerFirstName")
    stringAdapter.toJson(writer, value.seekerFirstName)
    writer.name("whenCreated")
    stringAdapter.toJson(writer, value.whenCreated)
    writer.name("rateRangeStr")
    stringAdapter.toJson(writer, value.rateRangeStr)
    writer.name("numberOfApplicants")
    intAdapter.toJson(writer, value.numberOfApplicants)
    writer.name("jobFrequency")
    stringAdapter.toJson(writer, value.jobFrequency)
    writer.name("distance")
    stringAdapter.toJson(writer, value.distance)
    writer.name("jobStartDate")
    stringAdapter.toJson(writer, value.jobStartDate)
    writer.name("jobStartDateTime")
    longAdapter.toJson(writer, value.jobStartDateTime)
    writer.name("nextJobStartDate")
    stringAdapter.toJson(writer, value.nextJobStartDate)
    writer.name("nextJobStartDateTime")
    longAdapter.toJson(writer, value.nextJobStartDateTime)
    writer.name("jobEndDate")
    nullableStringAdapter.toJson(writer, value.jobEndDate)
    writer.name("jobEndDateTime")
    nullableLongAdapter.toJson(writer, value.jobEndDateTime)
    writer.name("totalJobDurationTxt")
    stringAdapter.toJson(writer, value.totalJobDurationTxt)
    writer.name("serviceId")
    stringAdapter.toJson(writer, value.serviceId)
    // Every other defaulted key is always written. A null schedule dropped by a writer that does
    // not serialize nulls leaves bit 28 set when the output is read back, which sends fromJson
    // down the reflective path.
    writer.name("schedule")
    nullableScheduleAdapter.toJson(writer, value.schedule)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of the built text: 21 characters of prefix, 14 of the
   * class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("RecommendedJob")
      append(')')
    }
}
