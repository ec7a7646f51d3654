/*
 * Converts one caregiver JSON object to a CareGiver and back, using a fixed table of eight JSON
 * keys whose positions drive the read loop. fromJson collects each field into a local and checks
 * the only required field, the service, once the object closes. toJson writes the same eight keys
 * in table order. Field values go through Moshi adapters for Long, Int, Double, String and
 * ServiceType; each is obtained once per instance and shared by both directions.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.CareGiversContent.CareGiver
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CareGiversContent_CareGiverJsonAdapter(moshi: Moshi) : JsonAdapter<CareGiver>() {

    /**
     * selectName returns a key's index in this list, so the order must match the branches in
     * fromJson: "serviceId" is index 1 and fills the service type, and "avgReviewRating" is index
     * 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "providerId", "serviceId", "imageURL", "rate", "displayName", "yearsOfExperience", "distance", "avgReviewRating"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "mProviderId")

    private val serviceTypeAdapter: JsonAdapter<ServiceType> = moshi.adapter(ServiceType::class.java, emptySet(), "mServiceType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mImageUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "mYearsOfExperience")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "mAverageReviewRating")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Every field
     * except the service may be absent or null.
     */
    override fun fromJson(reader: JsonReader): CareGiver {
        var providerId: Long? = null
        var serviceType: ServiceType? = null
        var imageUrl: String? = null
        var rate: String? = null
        var displayName: String? = null
        var yearsOfExperience: Int? = null
        var distance: Int? = null
        var averageReviewRating: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed by both name and value, so the reader stays lined
                    // up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    providerId = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null for "serviceId" fails right away, unlike the other fields,
                    // which all accept null.
                    serviceType = serviceTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mServiceType", "serviceId", reader)
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    rate = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    yearsOfExperience = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    averageReviewRating = nullableDoubleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing "serviceId" can only be detected once the whole object has been read, so it is
        // checked here rather than inside the loop.
        return CareGiver(
                providerId,
                serviceType ?: throw Util.missingProperty("mServiceType", "serviceId", reader),
                imageUrl,
                rate,
                displayName,
                yearsOfExperience,
                distance,
                averageReviewRating
        )
    }

    /**
     * Every key is written even when its value is null; nulls are handed to the field adapters
     * rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: CareGiver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        nullableLongAdapter.toJson(writer, value_.mProviderId)
        writer.name("serviceId")
        serviceTypeAdapter.toJson(writer, value_.mServiceType)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.mImageUrl)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value_.mRate)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.mDisplayName)
        writer.name("yearsOfExperience")
        nullableIntAdapter.toJson(writer, value_.mYearsOfExperience)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value_.mDistance)
        writer.name("avgReviewRating")
        nullableDoubleAdapter.toJson(writer, value_.mAverageReviewRating)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length of the result: a 21-character prefix, the 27-character
     * type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("CareGiversContent.CareGiver").append(')') }
}
