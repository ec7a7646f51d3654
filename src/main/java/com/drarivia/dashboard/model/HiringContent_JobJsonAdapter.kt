/*
 * Reads and writes a HiringContent.Job as a JSON object with the keys jobId, jobTitle and
 * jobDescription, using Moshi's streaming reader and writer. fromJson matches each key against a
 * prebuilt options table and passes its value to a Long or String adapter taken from the Moshi
 * instance. Any other key is skipped. toJson writes the same three keys in a fixed order.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HiringContent_JobJsonAdapter(moshi: Moshi) : JsonAdapter<HiringContent.Job>() {
    /**
     * The order of these names fixes what selectName returns: 0 is jobId, 1 is jobTitle and 2 is
     * jobDescription.
     */
    private val options = JsonReader.Options.of(
        "jobId",
        "jobTitle",
        "jobDescription"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "mJobId"
    )

    /**
     * One String adapter serves both jobTitle and jobDescription.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mJobTitle"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(HiringContent.Job)"
    }

    override fun fromJson(reader: JsonReader): HiringContent.Job {
        // These start as null, so a key absent from the JSON leaves its property null instead of
        // failing, and a repeated key keeps its last value.
        var mJobId: Long? = null
        var mJobTitle: String? = null
        var mJobDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mJobId = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    mJobTitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    mJobDescription = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name consumes any nested object or array
                    // under an unknown key, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked for presence here, unlike the single-key adapters, so an empty
        // object {} yields a Job with all three properties null.
        return HiringContent.Job(
            mJobId = mJobId,
            mJobTitle = mJobTitle,
            mJobDescription = mJobDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: HiringContent.Job?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("jobId")
        nullableLongAdapter.toJson(writer, value_.mJobId)
        writer.name("jobTitle")
        nullableStringAdapter.toJson(writer, value_.mJobTitle)
        writer.name("jobDescription")
        nullableStringAdapter.toJson(writer, value_.mJobDescription)
        writer.endObject()
    }
}
