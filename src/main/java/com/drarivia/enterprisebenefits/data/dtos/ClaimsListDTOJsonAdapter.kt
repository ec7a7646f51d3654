/*
 * Reads and writes the object that holds the claims array for ClaimsListDTO. It hands the array to
 * a List<ClaimDTO> adapter, which in turn uses the ClaimDTO adapter for each element.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClaimsListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimsListDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("claims")

    /**
     * Each element goes through ClaimDTO's adapter, so a single element with a missing required
     * key fails the whole list.
     */
    private val listOfClaimDTOAdapter: JsonAdapter<List<ClaimDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ClaimDTO::class.java), kotlin.collections.emptySet(), "claims")

    override fun toString(): kotlin.String {
        // 35 is the exact result length: 21 for "GeneratedJsonAdapter(", 13 for "ClaimsListDTO"
        // and 1 for the parenthesis.
        return kotlin.text.buildString(35) {
            append("GeneratedJsonAdapter(").append("ClaimsListDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ClaimsListDTO {
        var claims: List<ClaimDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> claims =
                    listOfClaimDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claims", "claims", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty claims array passes; only an absent key throws here.
        return ClaimsListDTO(
            claims = claims ?: throw Util.missingProperty("claims", "claims", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClaimsListDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claims")
        listOfClaimDTOAdapter.toJson(writer, value_.claims)
        writer.endObject()
    }
}
