/*
 * Converts SeekerBookingContent to and from a JSON object with the keys creditsAvailableCount and
 * bookings. Both properties are nullable, so a key that is missing or null never makes reading
 * throw; anything not read reaches the constructor as null. The bookings list uses whatever
 * adapter Moshi resolves for a List of CaregiverBookingCard, and that adapter decides the shape of
 * each card.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

class SeekerBookingContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeekerBookingContent>() {
    private val options: Options = Options.of("creditsAvailableCount", "bookings")

    /**
     * Requests the boxed Integer type so that null is a valid value for this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
            Int::class.javaObjectType, emptySet(), "creditsAvailableCount")

    /**
     * Built for the parameterized type List<CaregiverBookingCard>, so each element is handled by
     * the card adapter that Moshi resolves.
     */
    private val nullableListOfCaregiverBookingCardAdapter:
            JsonAdapter<List<CaregiverBookingCard>?> = moshi.adapter<List<CaregiverBookingCard>?>(
            Types.newParameterizedType(List::class.java, CaregiverBookingCard::class.java),
            emptySet(), "bookings")

    override fun toJson(writer: JsonWriter, value_: SeekerBookingContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("creditsAvailableCount")
        nullableIntAdapter.toJson(writer, value_.creditsAvailableCount)

        writer.name("bookings")
        nullableListOfCaregiverBookingCardAdapter.toJson(writer, value_.bookings)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SeekerBookingContent {
        // Example: {} skips the loop body and returns SeekerBookingContent(null, null); an unknown
        // key is skipped along with its value.
        var creditsAvailableCount: Int? = null
        var bookings: List<CaregiverBookingCard>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null is kept as it is, with no unexpectedNull check, unlike the required
                    // fields in the other adapters.
                    creditsAvailableCount = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    // A repeated bookings key replaces the earlier list instead of merging with
                    // it.
                    bookings = nullableListOfCaregiverBookingCardAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SeekerBookingContent(
            creditsAvailableCount = creditsAvailableCount,
            bookings = bookings
        )
    }

    override fun toString(): String {
        // 42 is the exact length: 21 for the prefix, 20 for SeekerBookingContent and 1 for the
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SeekerBookingContent").append(')')
        }
    }
}
