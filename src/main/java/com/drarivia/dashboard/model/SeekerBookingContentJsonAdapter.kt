package com.drarivia.dashboard.model

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2
import jw.TypesUtil

class SeekerBookingContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeekerBookingContent>() {
    private val options: x_2 = x_2.a("creditsAvailableCount", "bookings")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.b<Int?>(
            Int::class.javaObjectType, emptySet(), "creditsAvailableCount")

    /**
     * Element adapter is resolved for List<CaregiverBookingCard>, so each card in the array is
     * parsed by that type's adapter.
     */
    private val nullableListOfCaregiverBookingCardAdapter:
            JsonAdapter<List<CaregiverBookingCard>?> = moshi.b<List<CaregiverBookingCard>?>(
            TypesUtil.newParameterizedType(List::class.java, CaregiverBookingCard::class.java),
            emptySet(), "bookings")

    override fun toJson(writer: JsonWriter, value_: SeekerBookingContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.k("creditsAvailableCount")
        nullableIntAdapter.toJson(writer, value_.creditsAvailableCount)

        writer.k("bookings")
        // A null list is written as JSON null, not left out, so the key always appears.
        nullableListOfCaregiverBookingCardAdapter.toJson(writer, value_.bookings)
        writer.j()
    }

    override fun fromJson(reader: JsonReader): SeekerBookingContent {
        var creditsAvailableCount: Int? = null
        var bookings: List<CaregiverBookingCard>? = null
        reader.c()
        while (reader.hasNext()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.J()
                    reader.skipValue()
                }
                0 -> {
                    // Missing key and explicit null both give null; no error is raised for either
                    // field.
                    creditsAvailableCount = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    bookings = nullableListOfCaregiverBookingCardAdapter.fromJson(reader)
                }
            }
        }
        reader.f()
        // Never throws for missing keys, since both properties accept null.
        return SeekerBookingContent(
            creditsAvailableCount = creditsAvailableCount,
            bookings = bookings
        )
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SeekerBookingContent").append(')')
        }
    }
}
