/*
 * Converts ClaimUpdateReasonRequestDTO to and from JSON with Moshi. fromJson collects the three
 * keys, notes in a bit mask whether updatedParams was present, and picks the plain or the cached
 * default-argument constructor. toJson writes all three fields back in a fixed order.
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

class ClaimUpdateReasonRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimUpdateReasonRequestDTO>() {
    /**
     * Order sets the selectName indexes: 0 id, 1 reasonForCare, 2 updatedParams.
     */
    private val options = Options.of("id", "reasonForCare", "updatedParams")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "updatedParams")
    @Volatile
    private var constructorRef: Constructor<ClaimUpdateReasonRequestDTO>? = null
    
    override fun fromJson(reader: JsonReader): ClaimUpdateReasonRequestDTO {
        reader.beginObject()

        var id: String? = null
        var reasonForCare: String? = null
        var updatedParams: List<String>? = null
        // Starts with every bit set; only bit 2, for the third parameter, is cleared.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null for a key throws immediately; a later duplicate key overwrites an
                // earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> reasonForCare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasonForCare", "reasonForCare", reader)
                2 -> {
                    updatedParams = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedParams", "updatedParams", reader)
                    // Marks updatedParams as supplied: -1 becomes 0xFFFFFFFB.
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }

        reader.endObject()

        // Equal only when updatedParams was read, so no default is needed and the ordinary
        // constructor is used.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            return ClaimUpdateReasonRequestDTO(
                id ?: throw Util.missingProperty("id", "id", reader),
                reasonForCare ?: throw Util.missingProperty("reasonForCare", "reasonForCare", reader),
                updatedParams = updatedParams ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>")
            )
        } else {
            // The default-argument constructor takes the three values, the mask and a marker; bit
            // 2 still set makes it use listOf("REASON").
            val localConstructor: Constructor<ClaimUpdateReasonRequestDTO> = constructorRef ?:
                ClaimUpdateReasonRequestDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // A missing id or reasonForCare throws missingProperty here, before construction.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                reasonForCare ?: throw Util.missingProperty("reasonForCare", "reasonForCare", reader),
                updatedParams,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClaimUpdateReasonRequestDTO?) {
        // Null values are refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("reasonForCare")
            stringAdapter.toJson(writer, value_.reasonForCare)
            writer.name("updatedParams")
            listOfStringAdapter.toJson(writer, value_.updatedParams)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 49 is the length of the label string passed alongside it.
        return ViewInflater.buildWithCapacity(49, "GeneratedJsonAdapter(ClaimUpdateReasonRequestDTO)", "StringBuilder(capacity).\u2026builderAction).toString()")
    }
}
