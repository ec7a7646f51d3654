/*
 * Converts ClaimUpdateHomeRequestDTO to and from JSON with Moshi. fromJson reads keys into
 * nullable locals and uses a bit mask to track whether updatedParams arrived. It then calls the
 * plain constructor, or a cached reflected constructor when the default must apply. toJson writes
 * every field back with the same two delegate adapters.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import c.ViewInflater
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ClaimUpdateHomeRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimUpdateHomeRequestDTO>() {
    /**
     * Key order fixes the indexes selectName returns in fromJson: 0 for id through 5 for
     * updatedParams.
     */
    private val options = Options.of("id", "providerName", "phoneNumber", "rate", "relationship", "updatedParams")
    /**
     * Shared by all five text fields for both reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "updatedParams")
    @Volatile
    private var constructorRef: Constructor<ClaimUpdateHomeRequestDTO>? = null
    
    override fun fromJson(reader: JsonReader): ClaimUpdateHomeRequestDTO {
        reader.beginObject()

        var id: String? = null
        var providerName: String? = null
        var phoneNumber: String? = null
        var rate: String? = null
        var relationship: String? = null
        var updatedParams: List<String>? = null
        // A set bit means that parameter still needs its default; -1 sets every bit, and only bit
        // 5 (updatedParams, the sixth parameter) is ever cleared.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are ignored, with the name and its whole value skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected at once, but an absent key is only reported
                // after the object ends; a repeated key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> providerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerName", "providerName", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                3 -> rate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
                4 -> relationship = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationship", "relationship", reader)
                5 -> {
                    updatedParams = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedParams", "updatedParams", reader)
                    // Records that updatedParams was supplied, turning -1 into 0xFFFFFFDF.
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }

        reader.endObject()

        // Matches only when updatedParams was read, so no default is needed and the primary
        // constructor is called directly.
        if (mask0 == 0xFFFFFFDF.toInt()) {
            return ClaimUpdateHomeRequestDTO(
                id ?: throw Util.missingProperty("id", "id", reader),
                providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                rate ?: throw Util.missingProperty("rate", "rate", reader),
                relationship ?: throw Util.missingProperty("relationship", "relationship", reader),
                updatedParams = updatedParams ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>")
            )
        } else {
            // Otherwise the Kotlin default-argument constructor takes the six values, the mask and
            // a marker; with bit 5 still set it substitutes listOf("LOCATION") for the null
            // updatedParams.
            val localConstructor: Constructor<ClaimUpdateHomeRequestDTO> = constructorRef ?:
                ClaimUpdateHomeRequestDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // An empty JSON object lands here and fails on the missing id before the constructor
            // runs.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                providerName ?: throw Util.missingProperty("providerName", "providerName", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                rate ?: throw Util.missingProperty("rate", "rate", reader),
                relationship ?: throw Util.missingProperty("relationship", "relationship", reader),
                updatedParams,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClaimUpdateHomeRequestDTO?) {
        if (value_ == null) {
            // Null values are refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All six fields, including a defaulted updatedParams, are always written in options
            // order.
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("providerName")
            stringAdapter.toJson(writer, value_.providerName)
            writer.name("phoneNumber")
            stringAdapter.toJson(writer, value_.phoneNumber)
            writer.name("rate")
            stringAdapter.toJson(writer, value_.rate)
            writer.name("relationship")
            stringAdapter.toJson(writer, value_.relationship)
            writer.name("updatedParams")
            listOfStringAdapter.toJson(writer, value_.updatedParams)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 47 is the length of the label string passed with it.
        return ViewInflater.buildWithCapacity(47, "GeneratedJsonAdapter(ClaimUpdateHomeRequestDTO)", "StringBuilder(capacity).\u2026builderAction).toString()")
    }
}
