/*
 * Converts a JSON object to a BookingInCenterDTO and back by hand, matching its eight keys against
 * a prebuilt option table. Reading walks the object once and sends each value, by its option
 * index, into a local variable. The DTO is built only after the closing brace. Writing emits every
 * key in one fixed order. Both directions share two delegate adapters taken from the Moshi
 * instance at construction: one for the integer fields and one for the string fields.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingInCenterDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingInCenterDTO>() {
    /**
     * Order matters: selectName returns a key's position in this list, and the when branches 0 to
     * 7 in fromJson rely on it, so adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "centerId",
            "centerNumber",
            "centerName",
            "logoURL",
            "addressLine1",
            "city",
            "zip",
            "phone"
        )

    /**
     * One adapter serves both centerId and centerNumber; the name argument only labels it and does
     * not tie it to that field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "centerId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "centerName")

    override fun fromJson(reader: JsonReader): BookingInCenterDTO {
        reader.beginObject()
        var centerId: Int? = null
        var centerNumber: Int? = null
        var centerName: String? = null
        var logoURL: String? = null
        var addressLine1: String? = null
        var city: String? = null
        var zip: String? = null
        var phone: String? = null

        // Keys may arrive in any order. A repeated key overwrites its earlier value, so
        // {"city":"A","city":"B"} yields city B.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value, or the reader would be left on the name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> centerId = nullableIntAdapter.fromJson(reader)
                1 -> centerNumber = nullableIntAdapter.fromJson(reader)
                2 -> centerName = nullableStringAdapter.fromJson(reader)
                3 -> logoURL = nullableStringAdapter.fromJson(reader)
                4 -> addressLine1 = nullableStringAdapter.fromJson(reader)
                5 -> city = nullableStringAdapter.fromJson(reader)
                6 -> zip = nullableStringAdapter.fromJson(reader)
                7 -> phone = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return BookingInCenterDTO(
            centerId,
            centerNumber,
            centerName,
            logoURL,
            addressLine1,
            city,
            zip,
            phone
        )
    }

    /**
     * A null DTO throws instead of being written; to emit a JSON null the adapter must be wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BookingInCenterDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written every time. Whether a null value actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("centerId")
        nullableIntAdapter.toJson(writer, value_.centerId)

        writer.name("centerNumber")
        nullableIntAdapter.toJson(writer, value_.centerNumber)

        writer.name("centerName")
        nullableStringAdapter.toJson(writer, value_.centerName)

        writer.name("logoURL")
        nullableStringAdapter.toJson(writer, value_.logoURL)

        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, value_.addressLine1)

        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters of prefix, 18 for the class name and 1 for the
     * parenthesis make 40.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("BookingInCenterDTO")
            append(')')
        }
}
