/*
 * Converts ReimbursePetRequestObject to and from a JSON object with the string keys petId, petName
 * and petType. fromJson accepts the keys in any order and maps each to its slot by its index in
 * options. It constructs the object only after the closing brace, once all three slots are set.
 * toJson always writes the three keys in that fixed order.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class ReimbursePetRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ReimbursePetRequestObject>() {
    /**
     * Position in this list is the index reader.selectName returns and that the when cases match.
     */
    private val options: Options = Options.of("petId", "petName", "petType")
    /**
     * All three properties are strings, so one adapter handles every key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "petId")
    override fun fromJson(reader: JsonReader): ReimbursePetRequestObject {
        reader.beginObject()
        var petId: String? = null
        var petName: String? = null
        var petType: String? = null
        // For {"petId":"p1","extra":1,"petName":"Rex","petType":"cat"}, extra yields -1 and is
        // skipped, and the other three keys fill their slots.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    petId = stringAdapter.fromJson(reader)
                    // A JSON null value fails immediately rather than counting as missing.
                    if (petId == null) throw Util.unexpectedNull("petId", "petId", reader)
                }
                1 -> {
                    petName = stringAdapter.fromJson(reader)
                    if (petName == null) throw Util.unexpectedNull("petName", "petName", reader)
                }
                2 -> {
                    petType = stringAdapter.fromJson(reader)
                    if (petType == null) throw Util.unexpectedNull("petType", "petType", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its slot null and fails here. The checks run in the
        // order petId, petName, petType, so the first absent key is the one reported.
        if (petId == null) throw Util.missingProperty("petId", "petId", reader)
        if (petName == null) throw Util.missingProperty("petName", "petName", reader)
        if (petType == null) throw Util.missingProperty("petType", "petType", reader)
        return ReimbursePetRequestObject(petId, petName, petType)
    }

    override fun toJson(writer: JsonWriter, value_: ReimbursePetRequestObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("petId")
        stringAdapter.toJson(writer, value_.petId)
        writer.name("petName")
        stringAdapter.toJson(writer, value_.petName)
        writer.name("petType")
        stringAdapter.toJson(writer, value_.petType)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of the result: 21 prefix characters, 25 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("ReimbursePetRequestObject").append(')') }
}
