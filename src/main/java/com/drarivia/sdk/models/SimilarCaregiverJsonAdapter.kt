/*
 * Converts SimilarCaregiver to and from JSON objects with Moshi, handing each field to a nullable
 * adapter obtained once per type in the constructor. toJson writes all twelve keys in a fixed
 * order, while fromJson accepts keys in any order, matches each against a prebuilt option table by
 * index and skips unknown ones. Fields absent from the input stay null in the built object. The
 * names in options, the when branches in fromJson and the constructor argument order must stay
 * aligned.
 */
package com.drarivia.sdk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * MOSHI ADAPTER =======================================================================================================
 */

class SimilarCaregiverJsonAdapter(moshi: Moshi) : JsonAdapter<SimilarCaregiver>() {
    /**
     * A name's position here is its branch number in fromJson; for example, selectName returns 6
     * for favorite, and inserting a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
            "providerId", "serviceId", "serviceProfileId", "displayName", "avgReviewRating", "numberOfReviews",
            "favorite", "imageURL", "yearsOfExperience", "hourlyRateFrom", "hourlyRateTo", "rate")

    /**
     * javaObjectType requests boxed types, whose standard Moshi adapters accept JSON null and
     * return Kotlin null instead of failing as a primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "providerId")
    /**
     * The JSON form of serviceId depends on whatever adapter this Moshi instance resolves for
     * ServiceType.
     */
    private val nullableServiceTypeAdapter: JsonAdapter<ServiceType?> = moshi.adapter(ServiceType::class.java, emptySet(), "serviceType")
    /**
     * This one Int adapter serves all five Int? fields, just as the String adapter below serves
     * three.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "serviceProfileId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayName")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "avgReviewRating")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SimilarCaregiver)") }

    override fun toJson(writer: JsonWriter, value: SimilarCaregiver?) {
        // A null root object is rejected here, so nullable values must go through a nullSafe()
        // wrapper, which handles null before this method runs.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name is written even when its value is null; the writer's serializeNulls setting
        // decides whether such null pairs reach the output.
        writer.name("providerId")
        nullableLongAdapter.toJson(writer, value.providerId)
        // The property serviceType goes out under the key serviceId, the same key fromJson reads
        // at option index 1.
        writer.name("serviceId")
        nullableServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("serviceProfileId")
        nullableIntAdapter.toJson(writer, value.serviceProfileId)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("avgReviewRating")
        nullableDoubleAdapter.toJson(writer, value.avgReviewRating)
        writer.name("numberOfReviews")
        nullableIntAdapter.toJson(writer, value.numberOfReviews)
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value.favorite)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value.imageURL)
        writer.name("yearsOfExperience")
        nullableIntAdapter.toJson(writer, value.yearsOfExperience)
        writer.name("hourlyRateFrom")
        nullableIntAdapter.toJson(writer, value.hourlyRateFrom)
        writer.name("hourlyRateTo")
        nullableIntAdapter.toJson(writer, value.hourlyRateTo)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value.rate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SimilarCaregiver {
        // Every local starts as null, so any key missing from the input leaves that field null
        // instead of causing an error.
        var providerId: Long? = null
        var serviceType: ServiceType? = null
        var serviceProfileId: Int? = null
        var displayName: String? = null
        var avgReviewRating: Double? = null
        var numberOfReviews: Int? = null
        var favorite: Boolean? = null
        var imageURL: String? = null
        var yearsOfExperience: Int? = null
        var hourlyRateFrom: Int? = null
        var hourlyRateTo: Int? = null
        var rate: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for an unknown key; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> providerId = nullableLongAdapter.fromJson(reader)
                1 -> serviceType = nullableServiceTypeAdapter.fromJson(reader)
                2 -> serviceProfileId = nullableIntAdapter.fromJson(reader)
                3 -> displayName = nullableStringAdapter.fromJson(reader)
                4 -> avgReviewRating = nullableDoubleAdapter.fromJson(reader)
                5 -> numberOfReviews = nullableIntAdapter.fromJson(reader)
                6 -> favorite = nullableBooleanAdapter.fromJson(reader)
                7 -> imageURL = nullableStringAdapter.fromJson(reader)
                8 -> yearsOfExperience = nullableIntAdapter.fromJson(reader)
                9 -> hourlyRateFrom = nullableIntAdapter.fromJson(reader)
                10 -> hourlyRateTo = nullableIntAdapter.fromJson(reader)
                11 -> rate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value drops an unknown key together with its
                    // whole value, nested objects included, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional in constructor order, so swapping two fields of the same type,
        // such as hourlyRateFrom and hourlyRateTo, would still compile but store each value in the
        // wrong field.
        return SimilarCaregiver(providerId, serviceType, serviceProfileId, displayName, avgReviewRating, numberOfReviews,
                favorite, imageURL, yearsOfExperience, hourlyRateFrom, hourlyRateTo, rate)
    }
}
