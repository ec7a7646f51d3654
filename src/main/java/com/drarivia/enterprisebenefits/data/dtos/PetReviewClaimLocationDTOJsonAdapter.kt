/*
 * Converts PetReviewClaimLocationDTO to and from a JSON object whose six keys match the property
 * names. fromJson matches names by position against the option list and keeps each value in a
 * local, skipping unknown names. After the object closes it constructs the DTO, throwing for any
 * missing required key. A non-null string adapter serves five fields and a nullable one serves
 * webSite. toJson writes all six keys in the same fixed order.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PetReviewClaimLocationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PetReviewClaimLocationDTO>() {
    /**
     * selectName returns the position in this list, 0 for careProvider through 5 for zip, so the
     * when branches depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("careProvider", "phoneNumber", "webSite", "relationship", "totalCost", "zip")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "careProvider")

    /**
     * A separate nullable adapter, because webSite alone accepts JSON null; the other strings go
     * through stringAdapter and are checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "webSite")

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("PetReviewClaimLocationDTO").append(')') }

    override fun fromJson(reader: JsonReader): PetReviewClaimLocationDTO {
        var careProvider: String? = null
        var phoneNumber: String? = null
        var webSite: String? = null
        var relationship: String? = null
        var totalCost: String? = null
        var zip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for careProvider, phoneNumber, relationship, totalCost or zip throws
            // unexpectedNull at once, while for webSite it is stored as null. A repeated key keeps
            // the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    careProvider = stringAdapter.fromJson(reader)
                    if (careProvider == null) {
                        throw Util.unexpectedNull("careProvider", "careProvider", reader)
                    }
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                }
                // No null check: an explicit null and an absent webSite both end as null in the
                // DTO.
                2 -> webSite = nullableStringAdapter.fromJson(reader)
                3 -> {
                    relationship = stringAdapter.fromJson(reader)
                    if (relationship == null) {
                        throw Util.unexpectedNull("relationship", "relationship", reader)
                    }
                }
                4 -> {
                    totalCost = stringAdapter.fromJson(reader)
                    if (totalCost == null) {
                        throw Util.unexpectedNull("totalCost", "totalCost", reader)
                    }
                }
                5 -> {
                    zip = stringAdapter.fromJson(reader)
                    if (zip == null) {
                        throw Util.unexpectedNull("zip", "zip", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required fields missing from the object raise missingProperty here, after endObject has
        // consumed it; for example, an object lacking zip reads every other field and then fails.
        return PetReviewClaimLocationDTO(
                careProvider = careProvider ?: throw Util.missingProperty("careProvider",
                        "careProvider", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                        "phoneNumber", reader),
                webSite = webSite,
                relationship = relationship ?: throw Util.missingProperty("relationship",
                        "relationship", reader),
                totalCost = totalCost ?: throw Util.missingProperty("totalCost", "totalCost",
                        reader),
                zip = zip ?: throw Util.missingProperty("zip", "zip", reader)
        )
    }

    /**
     * webSite is written even when null; whether that pair appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PetReviewClaimLocationDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("careProvider")
        stringAdapter.toJson(writer, value_.careProvider)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("webSite")
        nullableStringAdapter.toJson(writer, value_.webSite)
        writer.name("relationship")
        stringAdapter.toJson(writer, value_.relationship)
        writer.name("totalCost")
        stringAdapter.toJson(writer, value_.totalCost)
        writer.name("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.endObject()
    }
}
