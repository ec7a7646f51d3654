/*
 * Converts BenefitsModulesResponseDTO to and from a JSON object whose single key, serviceModules,
 * is handled by a Moshi adapter for List<ServiceModuleDTO>. Unknown keys are skipped, while a null
 * or absent serviceModules throws. Writing rejects a null DTO.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import com.squareup.moshi.Types

class BenefitsModulesResponseDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BenefitsModulesResponseDTO>() {

    private val options = JsonReader.Options.of("serviceModules")

    /**
     * Types.newParameterizedType keeps the element type ServiceModuleDTO, which erasure would
     * drop, so Moshi can pick the right element adapter.
     */
    private val listOfServiceModuleDTOAdapter = moshi.adapter<List<ServiceModuleDTO>>(
        Types.newParameterizedType(List::class.java, ServiceModuleDTO::class.java),
        emptySet(),
        "serviceModules"
    )

    override fun toJson(writer: JsonWriter, value: BenefitsModulesResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceModules")
        listOfServiceModuleDTOAdapter.toJson(writer, value.serviceModules)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BenefitsModulesResponseDTO {
        reader.beginObject()
        var serviceModules: List<ServiceModuleDTO>? = null
        while (reader.hasNext()) {
            // The only known name has index 0; every other key yields -1.
            when (reader.selectName(options)) {
                0 ->
                    serviceModules = listOfServiceModuleDTOAdapter.fromJson(reader)
                        ?: throw unexpectedNull("serviceModules", "serviceModules", reader)

                -1 -> {
                    // Skipping both the name and the value ignores extra keys at any depth.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array gives an empty list and passes; only a null or missing serviceModules
        // throws.
        return BenefitsModulesResponseDTO(
            serviceModules = serviceModules
                ?: throw missingProperty("serviceModules", "serviceModules", reader)
        )
    }

    /**
     * The capacity only presizes the buffer; the result is
     * "GeneratedJsonAdapter(BenefitsModulesResponseDTO)".
     */
    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("BenefitsModulesResponseDTO")
            .append(')') }
}
