/*
 * Converts a Reviews object to and from a JSON object with eight required fields, handing each
 * field's value to a Moshi adapter obtained once at construction. Reading matches each key against
 * a precomputed option table, and the index returned by selectName chooses which local variable
 * gets filled, while unknown keys are skipped. After the object is consumed, a field that never
 * appeared raises a missing-property error; a field present as JSON null already failed inside the
 * loop. Writing emits the same eight keys in a fixed order, so toJson output reads back through
 * fromJson.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ReviewsJsonAdapter(moshi: Moshi): JsonAdapter<Reviews>() {

    /**
     * The order of these names fixes the indices 0 to 7 that selectName returns in fromJson, so
     * reordering or inserting a name here requires renumbering the when branches to match.
     */
    private val options: Options =
        Options.of(
            "reviewsList",
            "dependability",
            "punctuality",
            "reliableTransportation",
            "rehire",
            "ratings",
            "canReviewProvider",
            "shortName",
        )

    /**
     * The list type is built as a parameterized MutableList of Review, which at runtime is the
     * same java.util.List that a Kotlin List maps to; the last argument is the field name Moshi
     * reports if no adapter can be found.
     */
    private val listOfReviewAdapter: JsonAdapter<List<Review>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, Review::class.java),
            emptySet(),
            "reviewsList"
        )

    /**
     * One primitive-double adapter serves all four numeric fields: dependability, punctuality,
     * reliableTransportation and rehire.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "dependability")

    private val listOfReviewRatingAdapter: JsonAdapter<List<ReviewRating>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, ReviewRating::class.java),
            emptySet(),
            "ratings"
        )

    private val listOfCanReviewProviderAdapter: JsonAdapter<List<CanReviewProvider>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, CanReviewProvider::class.java),
            emptySet(),
            "canReviewProvider"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shortName")

    /**
     * The reader must be positioned at the start of a JSON object; a key that appears twice simply
     * overwrites the earlier value, because each branch reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): Reviews {

        reader.beginObject()

        // Each field starts as null, so after the loop a remaining null means the key was never
        // seen.
        var reviewsList: List<Review>? = null
        var dependability: Double? = null
        var punctuality: Double? = null
        var reliableTransportation: Double? = null
        var rehire: Double? = null
        var ratings: List<ReviewRating>? = null
        var canReviewProvider: List<CanReviewProvider>? = null
        var shortName: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key isn't listed; for
            // example "rehire" gives 4, and an extra key such as "id" gives -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // After a -1 result the reader still sits on the name, so the name has to be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails right here with an
                    // unexpected-null error instead of being left null to become a
                    // missing-property error later.
                    reviewsList = listOfReviewAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("reviewsList", "reviewsList", reader)
                }
                1 -> {
                    dependability = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dependability", "dependability", reader)
                }
                2 -> {
                    punctuality = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("punctuality", "punctuality", reader)
                }
                3 -> {
                    reliableTransportation = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("reliableTransportation", "reliableTransportation", reader)
                }
                4 -> {
                    rehire = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("rehire", "rehire", reader)
                }
                5 -> {
                    ratings = listOfReviewRatingAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("ratings", "ratings", reader)
                }
                6 -> {
                    canReviewProvider = listOfCanReviewProviderAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("canReviewProvider", "canReviewProvider", reader)
                }
                7 -> {
                    shortName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("shortName", "shortName", reader)
                }
                else -> { // Deliberately empty
                }
            }
        }

        // The loop ends only when hasNext reports no more names in this object, so this consumes
        // its closing brace.
        reader.endObject()

        // The fields are checked in argument order, so when several are absent the error names the
        // first one, reviewsList before dependability and so on.
        return Reviews(
            reviewsList = reviewsList ?: throw Util.missingProperty("reviewsList", "reviewsList", reader),
            dependability = dependability ?: throw Util.missingProperty("dependability", "dependability", reader),
            punctuality = punctuality ?: throw Util.missingProperty("punctuality", "punctuality", reader),
            reliableTransportation = reliableTransportation ?: throw Util.missingProperty("reliableTransportation", "reliableTransportation", reader),
            rehire = rehire ?: throw Util.missingProperty("rehire", "rehire", reader),
            ratings = ratings ?: throw Util.missingProperty("ratings", "ratings", reader),
            canReviewProvider = canReviewProvider ?: throw Util.missingProperty("canReviewProvider", "canReviewProvider", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, reviews: Reviews?) {
        // A null Reviews is rejected rather than written as JSON null.
        if (reviews == null) { throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        ) }

        // Keys are written in the same order as the options table, and each value goes through the
        // adapter used to read it.
        writer.beginObject()
        writer.name("reviewsList")
        listOfReviewAdapter.toJson(writer, reviews.reviewsList)
        writer.name("dependability")
        doubleAdapter.toJson(writer, reviews.dependability)
        writer.name("punctuality")
        doubleAdapter.toJson(writer, reviews.punctuality)
        writer.name("reliableTransportation")
        doubleAdapter.toJson(writer, reviews.reliableTransportation)
        writer.name("rehire")
        doubleAdapter.toJson(writer, reviews.rehire)
        writer.name("ratings")
        listOfReviewRatingAdapter.toJson(writer, reviews.ratings)
        writer.name("canReviewProvider")
        listOfCanReviewProviderAdapter.toJson(writer, reviews.canReviewProvider)
        writer.name("shortName")
        stringAdapter.toJson(writer, reviews.shortName)
        writer.endObject()
    }

    /**
     * The capacity is only a sizing hint; the result is always "GeneratedJsonAdapter(Reviews)".
     */
    override fun toString(): String =
        StringBuilder(29)
            .append("GeneratedJsonAdapter(")
            .append("Reviews")
            .append(')')
            .toString()
}
