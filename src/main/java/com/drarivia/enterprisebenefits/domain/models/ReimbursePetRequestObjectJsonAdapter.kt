package com.drarivia.enterprisebenefits.domain.models

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2

import f40.Util

class ReimbursePetRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ReimbursePetRequestObject>() {
    /**
     * Position in this list is the index reader.B returns and that the when cases match.
     */
    private val options: x_2 = x_2.a("petId", "petName", "petType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "petId")
    override fun fromJson(reader: JsonReader): ReimbursePetRequestObject {
        reader.c()
        var petId: String? = null
        var petName: String? = null
        var petType: String? = null
        while (reader.hasNext()) {
            when (reader.B(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.J()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws immediately instead of being stored.
                0 -> {
                    petId = stringAdapter.fromJson(reader)
                    if (petId == null) throw Util.m("petId", "petId", reader)
                }
                1 -> {
                    petName = stringAdapter.fromJson(reader)
                    if (petName == null) throw Util.m("petName", "petName", reader)
                }
                2 -> {
                    petType = stringAdapter.fromJson(reader)
                    if (petType == null) throw Util.m("petType", "petType", reader)
                }
            }
        }
        reader.f()
        // A name missing from the object fails only here, once the closing brace has been read.
        if (petId == null) throw Util.g("petId", "petId", reader)
        if (petName == null) throw Util.g("petName", "petName", reader)
        if (petType == null) throw Util.g("petType", "petType", reader)
        return ReimbursePetRequestObject(petId, petName, petType)
    }

    /**
     * A null top-level value is refused; callers needing null must wrap this adapter in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ReimbursePetRequestObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has exactly petId, petName and petType in that order.
        writer.c()
        writer.k("petId")
        stringAdapter.toJson(writer, value_.petId)
        writer.k("petName")
        stringAdapter.toJson(writer, value_.petName)
        writer.k("petType")
        stringAdapter.toJson(writer, value_.petType)
        writer.j()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("ReimbursePetRequestObject").append(')') }
}
