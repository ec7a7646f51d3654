/*
 * Converts AdultBucPhone to and from a JSON object whose one known key is "phone", and hands the
 * string itself to a String adapter taken from Moshi. Reading walks the object's names once, keeps
 * the phone value and skips anything else, so a missing or null key leaves phone null.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdultBucPhoneJsonAdapter(moshi: Moshi): JsonAdapter<AdultBucPhone>(){
    /**
     * selectName returns index 0 for "phone" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),"phone")

    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter").append('(').append("AdultBucPhone").append(')')
    }

    override fun fromJson(reader: JsonReader): AdultBucPhone {
        reader.beginObject()
        var string: String? = null

        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // A repeated "phone" key overwrites the earlier value, so the last one wins.
                0 -> string = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no check here, so an absent key and an explicit JSON null both produce phone =
        // null.
        return AdultBucPhone(phone = string)
    }

    override fun toJson(writer: JsonWriter, value: AdultBucPhone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        nullableStringAdapter.toJson(writer,value.phone)
        writer.endObject()
    }
}
