/*
 * Converts CaregiverBookingCard values to and from JSON objects through Moshi. fromJson reads each
 * key once, matches it by position against a fixed name table, and reads its value with a
 * type-specific delegate adapter into a local variable. It then builds the card, throwing if a
 * required field never appeared. toJson writes all ten fields in one fixed order. The delegate
 * adapters are looked up once, from the Moshi instance given to the constructor, and shared by
 * both directions.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

/**
 *  Custom json adapter to handle caregiverBooking-card response parsing
 */
class CaregiverBookingCardJsonAdapter(moshi: Moshi) : JsonAdapter<CaregiverBookingCard>() {

    /**
     * selectName returns the index of the matching name in this list, so this order must match the
     * when branches 0 to 9 in fromJson; swapping two names here would silently store values in the
     * wrong fields.
     */
    private val options = Options.of(
        "bookingId", "bookingContractId", "startTime", "endTime", "status",
        "expiryTime", "displayName", "imageURL", "memberId", "numberOfChildren"
    )

    /**
     * One instance serves all five required string fields, not only bookingId; the name argument
     * is only passed along to Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "bookingId")
    /**
     * This comes from the same String lookup as stringAdapter; what makes these fields optional is
     * that callers accept its null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "bookingContractId")
    /**
     * javaObjectType asks for the boxed java.lang.Long, so a JSON null can be held; the same holds
     * for the Int adapter below.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, kotlin.collections.emptySet(), "memberId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "numberOfChildren")

    override fun fromJson(reader: JsonReader): CaregiverBookingCard {

        // Each local stays null until its key is read, so after the loop null means either absent
        // or, for optional fields, explicitly null.
        var bookingId: String? = null
        var bookingContractId: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var status: String? = null
        var expiryTime: String? = null
        var displayName: String? = null
        var imageURL: String? = null
        var memberId: Long? = null
        var numberOfChildren: Int? = null
        reader.beginObject()
        // A repeated key is read again and overwrites the earlier value, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A required field given as JSON null fails here at once, before the rest of
                    // the object is read.
                    bookingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId", "bookingId", reader)
                }

                1 -> {
                    bookingContractId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                }

                3 -> {
                    endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }

                4 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }

                5 -> {
                    expiryTime = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                }

                7 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    memberId = nullableLongAdapter.fromJson(reader)
                }

                9 -> {
                    numberOfChildren = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both calls are needed: skipping only the name would leave the unknown value
                    // to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consuming the closing brace leaves the reader after this object, so an enclosing adapter
        // can continue with its next token.
        reader.endObject()

        // For example, input holding bookingId, startTime, endTime and status but no displayName
        // reaches this point and throws the missingProperty error for displayName.
        return CaregiverBookingCard(
            bookingId = bookingId ?: throw Util.missingProperty("bookingId", "bookingId", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            bookingContractId = bookingContractId,
            expiryTime = expiryTime,
            imageURL = imageURL,
            memberId = memberId,
            numberOfChildren = numberOfChildren
        )
    }

    override fun toJson(writer: JsonWriter, value: CaregiverBookingCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bookingId")
        stringAdapter.toJson(writer, value.bookingId)
        writer.name("bookingContractId")
        // Optional fields are always written, so a null value reaches the writer, which decides
        // whether the key appears based on its own null-serialization setting.
        nullableStringAdapter.toJson(writer, value.bookingContractId)
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("expiryTime")
        nullableStringAdapter.toJson(writer, value.expiryTime)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value.imageURL)
        writer.name("memberId")
        nullableLongAdapter.toJson(writer, value.memberId)
        writer.name("numberOfChildren")
        nullableIntAdapter.toJson(writer, value.numberOfChildren)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 characters of prefix, 20 of the class name, and the
     * closing parenthesis.
     */
    override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter(").append("CaregiverBookingCard").append(')')
    }
}
