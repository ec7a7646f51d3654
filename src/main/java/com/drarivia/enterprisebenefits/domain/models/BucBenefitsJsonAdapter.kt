/*
 * Maps BucBenefits to and from JSON, where the property adultCare travels under the key
 * "inHomeSeniorCare". The nested object goes to a Moshi adapter for AdultBucPhone, so this class
 * only routes that one key and skips all others.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BucBenefitsJsonAdapter(moshi: Moshi): JsonAdapter<BucBenefits>(){
    private val options: JsonReader.Options = JsonReader.Options.of("inHomeSeniorCare")

    private val nullableAdultBucPhoneAdapter: JsonAdapter<AdultBucPhone?> =
        moshi.adapter(AdultBucPhone::class.java, emptySet(),"adultCare")

    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter").append('(').append("BucBenefits").append(')')
    }

    override fun fromJson(reader: JsonReader): BucBenefits {
        reader.beginObject()
        var adultCare: AdultBucPhone? = null
        while (reader.hasNext()){
            when(reader.selectName(options)) {
                // A JSON null or a missing key leaves adultCare null, and no required-field check
                // follows.
                0 -> adultCare = nullableAdultBucPhoneAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BucBenefits(
            adultCare = adultCare
        )
    }

    override fun toJson(writer: JsonWriter, value: BucBenefits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing must use the JSON key rather than the property name, so that the output matches
        // what fromJson expects.
        writer.name("inHomeSeniorCare")
        nullableAdultBucPhoneAdapter.toJson(writer,value.adultCare)
        writer.endObject()
    }
}
