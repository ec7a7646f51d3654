/*
 * Reads and writes HiringContent as a JSON object with the keys job, serviceId, totalApplicants
 * and applicants. Each key is handled by an adapter fetched from Moshi when the adapter is
 * constructed. Every field is nullable, so fromJson never fails on a missing or null key and
 * leaves that field null. toJson always writes all four keys, and absent values come out as JSON
 * null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

class HiringContentJsonAdapter(moshi: Moshi) : JsonAdapter<HiringContent>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * it. Reordering the list without reordering the branches would swap fields.
     */
    private val options = JsonReader.Options.of("job", "serviceId", "totalApplicants", "applicants")

    private val nullableJobAdapter: JsonAdapter<HiringContent.Job?> = moshi.adapter(HiringContent.Job::class.java, setOf(), "mJob")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "serviceId")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "mTotalApplicants")
    /**
     * The parameterized List type makes Moshi build a list adapter that decodes each element with
     * the Applicant adapter.
     */
    private val nullableListOfApplicantAdapter: JsonAdapter<List<HiringContent.Applicant>?> = moshi.adapter(Types.newParameterizedType(List::class.java, HiringContent.Applicant::class.java), setOf(), "mApplicantsList")

    override fun toJson(writer: JsonWriter, value_: HiringContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job")
        nullableJobAdapter.toJson(writer, value_.mJob)
        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)
        writer.name("totalApplicants")
        nullableIntAdapter.toJson(writer, value_.mTotalApplicants)
        writer.name("applicants")
        nullableListOfApplicantAdapter.toJson(writer, value_.mApplicantsList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HiringContent {
        reader.beginObject()
        var job: HiringContent.Job? = null
        var serviceId: String? = null
        var totalApplicants: Int? = null
        var applicants: List<HiringContent.Applicant>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> job = nullableJobAdapter.fromJson(reader)
                1 -> serviceId = nullableStringAdapter.fromJson(reader)
                2 -> totalApplicants = nullableIntAdapter.fromJson(reader)
                3 -> applicants = nullableListOfApplicantAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HiringContent(job, serviceId, totalApplicants, applicants)
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("HiringContent").append(')') }
    }
}
