/*
 * Converts ServiceModuleDTO to and from a two-key JSON object, requiring both keys on read and
 * always writing both. fromJson collects values into nullable locals while it reads keys in any
 * order, skips unknown keys, and builds the DTO only after the closing brace.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class ServiceModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceModuleDTO>() {
    /**
     * Index 0 is eligible and index 1 is serviceModuleName, matching the when branches in
     * fromJson.
     */
    private val options: Options = Options.of("eligible", "serviceModuleName")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "eligible")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serviceModuleName")
    override fun toJson(writer: JsonWriter, value_: ServiceModuleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligible")
        booleanAdapter.toJson(writer, value_.eligible)
        writer.name("serviceModuleName")
        stringAdapter.toJson(writer, value_.serviceModuleName)
        writer.endObject()
    }
    /**
     * Locals start null, so after the loop a null can only mean that the key never appeared.
     */
    override fun fromJson(reader: JsonReader): ServiceModuleDTO {
        var eligible: Boolean? = null
        var serviceModuleName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is refused at once even for the Boolean, so {"eligible":null}
                    // fails here rather than defaulting to false.
                    eligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligible", "eligible", reader)
                }
                1 -> {
                    serviceModuleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceModuleName", "serviceModuleName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing throws here, so {"eligible":true} fails on serviceModuleName.
        return ServiceModuleDTO(
            eligible = eligible ?: throw Util.missingProperty("eligible", "eligible", reader),
            serviceModuleName = serviceModuleName
                ?: throw Util.missingProperty("serviceModuleName", "serviceModuleName", reader)
        )
    }
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ServiceModuleDTO").append(')')
    }
}
