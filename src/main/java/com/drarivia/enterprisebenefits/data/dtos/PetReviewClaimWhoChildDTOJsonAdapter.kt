/*
 * Converts PetReviewClaimWhoChildDTO to and from a flat JSON object with four keys. The
 * constructor asks Moshi for one String adapter, which id, name and type share, and one primitive
 * Boolean adapter, and every call reuses both. Reading stores each matched key in a nullable local
 * and builds the DTO only after the object closes, so the order of keys in the input does not
 * matter. Writing emits the keys in a fixed order: id, name, type, selected.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PetReviewClaimWhoChildDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<PetReviewClaimWhoChildDTO>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list without renumbering the when branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id",
    "name",
    "type",
    "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "selected")

    public override fun toJson(writer: JsonWriter, value_: PetReviewClaimWhoChildDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): PetReviewClaimWhoChildDTO {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // The locals start as null so that a missing key can be told apart from a present one, and
        // a key repeated in the input overwrites the earlier value.
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                3 -> {
                    selected = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("selected", "selected", reader)
                }
            }
        }
        reader.endObject()
        // Any key that was never read leaves its local null and throws here. For example, an
        // object holding only id, name and type fails on selected.
        return PetReviewClaimWhoChildDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("PetReviewClaimWhoChildDTO").append(')') }
}
