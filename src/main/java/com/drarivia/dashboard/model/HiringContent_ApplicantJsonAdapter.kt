/*
 * Converts HiringContent.Applicant to and from a JSON object with six keys, using three boxed
 * adapters from Moshi. One Long adapter serves providerId and jobId, one Boolean adapter serves
 * isOnline, and one String adapter serves imageURL, cityState and name. Every field is nullable,
 * so absent or null keys become null and unknown keys are skipped. toJson writes all six keys in a
 * fixed order.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HiringContent_ApplicantJsonAdapter(moshi: Moshi) : JsonAdapter<HiringContent.Applicant>() {
    /**
     * selectName returns the position in this list, so index 3 means cityState and fills the
     * mLocation property.
     */
    private val options = JsonReader.Options.of("providerId", "imageURL", "isOnline", "cityState", "name", "jobId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(), "mProviderId")
    /**
     * Although it is created with the name mImageUrl, this adapter also handles mLocation and
     * mName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "mImageUrl")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "mOnline")

    override fun toJson(writer: JsonWriter, value_: HiringContent.Applicant?) {
        // A null Applicant is rejected here; wrapping the adapter with nullSafe() lets null be
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        nullableLongAdapter.toJson(writer, value_.mProviderId)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.mImageUrl)
        writer.name("isOnline")
        nullableBooleanAdapter.toJson(writer, value_.mOnline)
        writer.name("cityState")
        nullableStringAdapter.toJson(writer, value_.mLocation)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.mName)
        writer.name("jobId")
        nullableLongAdapter.toJson(writer, value_.mJobId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HiringContent.Applicant {
        reader.beginObject()
        var providerId: Long? = null
        var imageURL: String? = null
        var isOnline: Boolean? = null
        var cityState: String? = null
        var name: String? = null
        var jobId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> providerId = nullableLongAdapter.fromJson(reader)
                1 -> imageURL = nullableStringAdapter.fromJson(reader)
                2 -> isOnline = nullableBooleanAdapter.fromJson(reader)
                3 -> cityState = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> jobId = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position, so cityState becomes mLocation and isOnline becomes
        // mOnline.
        return HiringContent.Applicant(providerId, imageURL, isOnline, cityState, name, jobId)
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(").append("HiringContent.Applicant").append(')') }
    }
}
