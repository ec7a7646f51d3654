package com.drarivia.scheduling.models

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi

/**
 * Reads and writes BookingInCenterDTO as one JSON object; every field is nullable, so a missing
 * key and an explicit null both give null.
 */
class BookingInCenterDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingInCenterDTO>() {
    /**
     * Order must match the indexes in the when branches of fromJson; inserting a name shifts every
     * later index.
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
     * Boxed Integer type so a JSON null maps to a null Int rather than failing as a primitive
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "centerId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "centerName")

    override fun fromJson(reader: JsonReader): BookingInCenterDTO {
        // Opens the object; the matching close comes after the loop.
        reader.c()
        var centerId: Int? = null
        var centerNumber: Int? = null
        var centerName: String? = null
        var logoURL: String? = null
        var addressLine1: String? = null
        var city: String? = null
        var zip: String? = null
        var phone: String? = null

        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for any other name.
            when (reader.B(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    // Consumes the unknown name before its value is skipped; without it skipValue
                    // would skip the name instead.
                    reader.J()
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
        // Closes the object; fails if the loop did not consume every member.
        reader.f()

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
     * A null value is rejected here; callers needing nulls use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BookingInCenterDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Writes all eight keys every time, nulls included, in the same order as options.
        writer.k("centerId")
        nullableIntAdapter.toJson(writer, value_.centerId)

        writer.k("centerNumber")
        nullableIntAdapter.toJson(writer, value_.centerNumber)

        writer.k("centerName")
        nullableStringAdapter.toJson(writer, value_.centerName)

        writer.k("logoURL")
        nullableStringAdapter.toJson(writer, value_.logoURL)

        writer.k("addressLine1")
        nullableStringAdapter.toJson(writer, value_.addressLine1)

        writer.k("city")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.k("zip")
        nullableStringAdapter.toJson(writer, value_.zip)

        writer.k("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.j()
    }

    /**
     * Capacity 40 is the exact length of the built text, e.g. 21 + 18 + 1.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("BookingInCenterDTO")
            append(')')
        }
}
