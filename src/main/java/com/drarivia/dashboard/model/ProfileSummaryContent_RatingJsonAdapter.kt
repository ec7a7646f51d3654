/*
 * Reads and writes ProfileSummaryContent.Rating as a JSON object with three required keys: a
 * Double rating, an Int numberOfRatings and a Boolean displayModule. fromJson matches keys by
 * index, fails immediately on a null value and skips unknown keys. After endObject it fails on any
 * key that never appeared. toJson writes the three keys in the same fixed order.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Adapter for Rating
 */
class ProfileSummaryContent_RatingJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSummaryContent.Rating>() {

    /**
     * The when in fromJson relies on this order: 0 rating, 1 numberOfRatings, 2 displayModule.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "numberOfRatings", "displayModule")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "rating")

    /**
     * This adapter reads through the reader's integer path, so the JSON number must fit an Int
     * exactly: 12 is accepted, while 12.5 fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numberOfRatings")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "displayModule")

    override fun toString(): String =
            buildString (50) {
                append("GeneratedJsonAdapter(").append("ProfileSummaryContent.Rating").append(')')
            }

    override fun fromJson(reader: JsonReader): ProfileSummaryContent.Rating {
        // Locals start null so the code can tell a key that was never seen from one that was read.
        // A primitive default such as 0.0 could not show that.
        var rating: Double? = null
        var numberOfRatings: Int? = null
        var displayModule: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    rating = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rating", "rating", reader)
                }
                1 -> {
                    numberOfRatings = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("numberOfRatings", "numberOfRatings", reader)
                }
                2 -> {
                    displayModule = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("displayModule", "displayModule", reader)
                }
            }
        }
        reader.endObject()

        // For {"rating":4.5,"displayModule":true} the rating check here passes, and the
        // numberOfRatings check below throws missingProperty.
        val tmpRating: Double = rating ?: throw Util.missingProperty("rating", "rating", reader)

        val tmpNumberOfRatings: Int = numberOfRatings ?:
                throw Util.missingProperty("numberOfRatings", "numberOfRatings", reader)

        val tmpDisplayModule: Boolean = displayModule ?: throw Util.missingProperty("displayModule", "displayModule", reader)

        return ProfileSummaryContent.Rating(
                rating = tmpRating,
                numberOfRatings = tmpNumberOfRatings,
                displayModule = tmpDisplayModule
        )
    }

    /**
     * A null input throws rather than emitting JSON null, so nullable values need the nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileSummaryContent.Rating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        doubleAdapter.toJson(writer, value_.rating)
        writer.name("numberOfRatings")
        intAdapter.toJson(writer, value_.numberOfRatings)
        writer.name("displayModule")
        booleanAdapter.toJson(writer, value_.displayModule)
        writer.endObject()
    }

}
