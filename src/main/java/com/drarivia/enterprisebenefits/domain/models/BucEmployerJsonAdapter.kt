/*
 * Converts BucEmployer to and from JSON, handing the nested "benefits" object to Moshi's
 * BucBenefits adapter and the phone to a nullable String adapter. Parsing follows the chain
 * employer → benefits → "inHomeSeniorCare" phone object, and each level skips keys it does not
 * know. Both fields are optional, so an empty object {} yields BucEmployer(null, null).
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BucEmployerJsonAdapter(moshi: Moshi): JsonAdapter<BucEmployer>(){

    /**
     * Index 0 is "benefits" and index 1 is "memberCarePhoneNumber"; this JSON name differs from
     * the property memberCarePhone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benefits","memberCarePhoneNumber")

    private val nullableBucBenefitsAdapter: JsonAdapter<BucBenefits?> =
        moshi.adapter(BucBenefits::class.java, emptySet(),"benefits")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "memberCarePhone")

    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter").append('(').append("BucEmployer").append(')')
    }

    override fun fromJson(reader: JsonReader): BucEmployer {

        reader.beginObject()
        var benefits: BucBenefits? = null
        var memberCarePhone: String? = null
        while(reader.hasNext()){
            when(reader.selectName(options)) {
                // Nested parsing happens inside this call, and on return the reader sits after the
                // benefits value.
                0 -> benefits = nullableBucBenefitsAdapter.fromJson(reader)
                1 -> memberCarePhone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BucEmployer(
            benefits = benefits,
            memberCarePhone = memberCarePhone
        )
    }

    override fun toJson(writer: JsonWriter, value: BucEmployer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benefits")
        nullableBucBenefitsAdapter.toJson(writer,value.benefits)
        // This uses the JSON key rather than the property name, so fromJson can read the output
        // back.
        writer.name("memberCarePhoneNumber")
        nullableStringAdapter.toJson(writer,value.memberCarePhone)
        writer.endObject()
    }

}
