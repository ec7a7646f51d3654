package com.drarivia.enterprisebenefits.data.dtos

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2

import f40.f_2

class ServiceModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceModuleDTO>() {
    /**
     * The positions here define the 0 and 1 branches in fromJson.
     */
    private val options: x_2 = x_2.of("eligible", "serviceModuleName")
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
    override fun fromJson(reader: JsonReader): ServiceModuleDTO {
        var eligible: Boolean? = null
        var serviceModuleName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is refused even though the local is nullable; the local's null
                    // only means the key has not appeared yet.
                    eligible = booleanAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("eligible", "eligible", reader)
                }
                1 -> {
                    // The non-null String adapter may still return null for a JSON null, hence the
                    // explicit check.
                    serviceModuleName = stringAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("serviceModuleName", "serviceModuleName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property errors are raised only after the whole object is consumed, so the first
        // absent field in declaration order is the one reported.
        return ServiceModuleDTO(
            eligible = eligible ?: throw f_2.missingProperty("eligible", "eligible", reader),
            serviceModuleName = serviceModuleName
                ?: throw f_2.missingProperty("serviceModuleName", "serviceModuleName", reader)
        )
    }
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ServiceModuleDTO").append(')')
    }
}
