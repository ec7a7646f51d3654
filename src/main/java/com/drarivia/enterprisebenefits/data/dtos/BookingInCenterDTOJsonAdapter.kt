/*
 * Converts BookingInCenterDTO to and from a JSON object with eight keys. fromJson reads names one
 * at a time and matches each against a fixed name table. It passes each matched value to a shared
 * Int or String adapter, then builds the DTO once the object closes. toJson writes the same eight
 * keys back in a fixed order. No key is required, so an absent key leaves its property null. The
 * adapter keeps no per-call state, only the name table and the two delegate adapters taken from
 * the Moshi instance.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingInCenterDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BookingInCenterDTO>() {

    /**
     * Each name's position in this list is the index selectName returns, so the branches 0 to 7 in
     * fromJson must keep this exact order or values land in the wrong properties.
     */
    private val options: Options = Options.of("centerId", "centerNumber", "centerName", "logoURL", "addressLine1", "city", "zip", "phone")

    /**
     * One Int adapter serves both centerId and centerNumber.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "centerId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "centerName")

    override fun fromJson(reader: JsonReader): BookingInCenterDTO? {
        var centerId: Int? = null
        var centerNumber: Int? = null
        var centerName: String? = null
        var logoURL: String? = null
        var addressLine1: String? = null
        var city: String? = null
        var zip: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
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
        return BookingInCenterDTO(centerId = centerId,
                centerNumber = centerNumber,
                centerName = centerName,
                logoURL = logoURL,
                addressLine1 = addressLine1,
                city = city,
                zip = zip,
                phone = phone)
    }

    override fun toJson(writer: JsonWriter, value: BookingInCenterDTO?) {
        if (value == null) {
            // A null DTO is rejected outright, so callers that may pass null need the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("centerId")
        nullableIntAdapter.toJson(writer, value.centerId)
        writer.name("centerNumber")
        nullableIntAdapter.toJson(writer, value.centerNumber)
        writer.name("centerName")
        nullableStringAdapter.toJson(writer, value.centerName)
        writer.name("logoURL")
        nullableStringAdapter.toJson(writer, value.logoURL)
        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, value.addressLine1)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    /**
     * The capacity of 40 is exactly the length of the result: 21 characters for the prefix with
     * its parenthesis, 18 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookingInCenterDTO").append(')')
    }
}
