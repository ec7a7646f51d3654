/*
 * Converts between one JSON object and a Review. fromJson reads each property into a nullable
 * local and builds the Review only when all seventeen are present and non-null. toJson writes the
 * same seventeen names back in a fixed order. The options table turns each property name into an
 * index, and fromJson picks its when-branch by that index. Each field's value goes through an
 * adapter for its type, taken from the given Moshi once, at construction. Unknown properties are
 * skipped, but a missing property or a JSON null stops the read with an exception.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.util.Date

/**
 * The Moshi passed in is used only here, to look up the field adapters. Apart from those and the
 * name table, the adapter keeps no state between calls.
 */
class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {

    /**
     * The position of each name is the branch number in fromJson's when: reviewId is 0 and
     * serviceIds is 16. Inserting, removing or reordering a name shifts every later index, so the
     * branches must change to match.
     */
    private val options = Options.of(
        "reviewId",
        "reviewerId",
        "memberType",
        "memberSubType",
        "memberSubscriptionType",
        "imageURL",
        "displayName",
        "rating",
        "comment",
        "postDate",
        "relationship",
        "response",
        "responseTLM",
        "reviewRatingHoverText",
        "isHelpfulToSeekerCount",
        "wasHelpfulToMe",
        "serviceIds"
    )

    /**
     * One adapter per value type serves every field of that type. The trailing name is only the
     * first field that uses it: longAdapter also reads and writes reviewerId.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "reviewId")

    /**
     * Used by nine fields: memberType, memberSubType, memberSubscriptionType, imageURL,
     * displayName, comment, relationship, response and reviewRatingHoverText.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "memberType")

    /**
     * Shared by rating and isHelpfulToSeekerCount.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rating")

    /**
     * Shared by postDate and responseTLM. The JSON form of a date is set by whatever Date adapter
     * the given Moshi holds, not by this class.
     */
    private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "postDate")

    /**
     * Only wasHelpfulToMe uses this adapter.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "wasHelpfulToMe")

    /**
     * The parameterized type makes Moshi build a List adapter for ServiceType elements, so each
     * element is read and written by the ServiceType adapter.
     */
    private val listOfServiceTypeAdapter = moshi.adapter<List<ServiceType>>(
        Types.newParameterizedType(List::class.java, ServiceType::class.java),
        emptySet(),
        "serviceIds"
    )

    /**
     * Reads one object in a single pass and either returns a full Review or throws; it never
     * returns null. If a property appears twice, both values are read and the later one wins.
     */
    override fun fromJson(reader: JsonReader): Review {
        // Null in these locals means the property has not been seen yet. A null left after the
        // loop means the property was absent from the object.
        var reviewId: Long? = null
        var reviewerId: Long? = null
        var memberType: String? = null
        var memberSubType: String? = null
        var memberSubscriptionType: String? = null
        var imageURL: String? = null
        var displayName: String? = null
        var rating: Int? = null
        var comment: String? = null
        var postDate: Date? = null
        var relationship: String? = null
        var response: String? = null
        var responseTLM: Date? = null
        var reviewRatingHoverText: String? = null
        var isHelpfulToSeekerCount: Int? = null
        var wasHelpfulToMe: Boolean? = null
        var serviceIds: List<ServiceType>? = null

        // The reader must sit at the start of an object, or beginObject throws before any field is
        // read.
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName consumes the next name and returns its index on a match. When no name
            // matches it returns -1 and leaves the name unread, which is why the -1 branch skips
            // the name before the value.
            when (reader.selectName(options)) {

                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected at once through unexpectedNull. An absent
                    // property is reported separately, after the loop, through missingProperty.
                    // Both helpers get the property name and the JSON name, which are the same for
                    // every field here.
                    reviewId = longAdapter.fromJson(reader)
                    if (reviewId == null) {
                        throw Util.unexpectedNull("reviewId",
                            "reviewId",
                            reader)
                    }
                }

                1 -> {
                    reviewerId = longAdapter.fromJson(reader)
                    if (reviewerId == null) {
                        throw Util.unexpectedNull("reviewerId",
                            "reviewerId",
                            reader)
                    }
                }

                2 -> {
                    memberType = stringAdapter.fromJson(reader)
                    if (memberType == null) {
                        throw Util.unexpectedNull("memberType",
                            "memberType",
                            reader)
                    }
                }

                3 -> {
                    memberSubType = stringAdapter.fromJson(reader)
                    if (memberSubType == null) {
                        throw Util.unexpectedNull("memberSubType",
                            "memberSubType",
                            reader)
                    }
                }

                4 -> {
                    memberSubscriptionType = stringAdapter.fromJson(reader)
                    if (memberSubscriptionType == null) {
                        throw Util.unexpectedNull("memberSubscriptionType",
                            "memberSubscriptionType",
                            reader)
                    }
                }

                5 -> {
                    imageURL = stringAdapter.fromJson(reader)
                    if (imageURL == null) {
                        throw Util.unexpectedNull("imageURL",
                            "imageURL",
                            reader)
                    }
                }

                6 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull("displayName",
                            "displayName",
                            reader)
                    }
                }

                7 -> {
                    // Example: "rating": 4 stores 4, while "rating": null throws here, before any
                    // later property is read.
                    rating = intAdapter.fromJson(reader)
                    if (rating == null) {
                        throw Util.unexpectedNull("rating",
                            "rating",
                            reader)
                    }
                }

                8 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment",
                            "comment",
                            reader)
                    }
                }

                9 -> {
                    // responseTLM below follows the same rule: a date given as JSON null fails at
                    // once.
                    postDate = dateAdapter.fromJson(reader)
                    if (postDate == null) {
                        throw Util.unexpectedNull("postDate",
                            "postDate",
                            reader)
                    }
                }

                10 -> {
                    relationship = stringAdapter.fromJson(reader)
                    if (relationship == null) {
                        throw Util.unexpectedNull("relationship",
                            "relationship",
                            reader)
                    }
                }

                11 -> {
                    response = stringAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull("response",
                            "response",
                            reader)
                    }
                }

                12 -> {
                    responseTLM = dateAdapter.fromJson(reader)
                    if (responseTLM == null) {
                        throw Util.unexpectedNull("responseTLM",
                            "responseTLM",
                            reader)
                    }
                }

                13 -> {
                    reviewRatingHoverText = stringAdapter.fromJson(reader)
                    if (reviewRatingHoverText == null) {
                        throw Util.unexpectedNull("reviewRatingHoverText",
                            "reviewRatingHoverText",
                            reader)
                    }
                }

                14 -> {
                    isHelpfulToSeekerCount = intAdapter.fromJson(reader)
                    if (isHelpfulToSeekerCount == null) {
                        throw Util.unexpectedNull("isHelpfulToSeekerCount",
                            "isHelpfulToSeekerCount",
                            reader)
                    }
                }

                15 -> {
                    wasHelpfulToMe = booleanAdapter.fromJson(reader)
                    if (wasHelpfulToMe == null) {
                        throw Util.unexpectedNull("wasHelpfulToMe",
                            "wasHelpfulToMe",
                            reader)
                    }
                }

                16 -> {
                    // An empty array yields an empty list, which passes this check; only a JSON
                    // null for the whole list fails.
                    serviceIds = listOfServiceTypeAdapter.fromJson(reader)
                    if (serviceIds == null) {
                        throw Util.unexpectedNull("serviceIds",
                            "serviceIds",
                            reader)
                    }
                }
            }
        }
        // endObject consumes the closing brace before the checks for absent properties run.
        reader.endObject()
        // The checks run in options order, so when several properties are absent only the first is
        // reported. Example: if both rating and comment are missing, the error names rating.
        if (reviewId == null) {
            throw Util.missingProperty("reviewId",
                "reviewId",
                reader)
        }
        if (reviewerId == null) {
            throw Util.missingProperty("reviewerId",
                "reviewerId",
                reader)
        }
        if (memberType == null) {
            throw Util.missingProperty("memberType",
                "memberType",
                reader)
        }
        if (memberSubType == null) {
            throw Util.missingProperty("memberSubType",
                "memberSubType",
                reader)
        }
        if (memberSubscriptionType == null) {
            throw Util.missingProperty("memberSubscriptionType",
                "memberSubscriptionType",
                reader)
        }
        if (imageURL == null) {
            throw Util.missingProperty("imageURL",
                "imageURL",
                reader)
        }
        if (displayName == null) {
            throw Util.missingProperty("displayName",
                "displayName",
                reader)
        }
        if (rating == null) {
            throw Util.missingProperty("rating",
                "rating",
                reader)
        }
        if (comment == null) {
            throw Util.missingProperty("comment",
                "comment",
                reader)
        }
        if (postDate == null) {
            throw Util.missingProperty("postDate",
                "postDate",
                reader)
        }
        if (relationship == null) {
            throw Util.missingProperty("relationship",
                "relationship",
                reader)
        }
        if (response == null) {
            throw Util.missingProperty("response",
                "response",
                reader)
        }
        if (responseTLM == null) {
            throw Util.missingProperty("responseTLM",
                "responseTLM",
                reader)
        }
        if (reviewRatingHoverText == null) {
            throw Util.missingProperty("reviewRatingHoverText",
                "reviewRatingHoverText",
                reader)
        }
        if (isHelpfulToSeekerCount == null) {
            throw Util.missingProperty("isHelpfulToSeekerCount",
                "isHelpfulToSeekerCount",
                reader)
        }
        if (wasHelpfulToMe == null) {
            throw Util.missingProperty("wasHelpfulToMe",
                "wasHelpfulToMe",
                reader)
        }
        if (serviceIds == null) {
            throw Util.missingProperty("serviceIds",
                "serviceIds",
                reader)
        }
        // Each local is non-null here because of the checks above. The arguments are positional in
        // options order, so they must line up with the order of Review's constructor parameters.
        return Review(
            reviewId,
            reviewerId,
            memberType,
            memberSubType,
            memberSubscriptionType,
            imageURL,
            displayName,
            rating,
            comment,
            postDate,
            relationship,
            response,
            responseTLM,
            reviewRatingHoverText,
            isHelpfulToSeekerCount,
            wasHelpfulToMe,
            serviceIds
        )
    }

    /**
     * A null Review throws instead of being written as JSON null. Otherwise every property is
     * written, in options order, with none left out.
     */
    override fun toJson(writer: JsonWriter, value: Review?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written just before its value, and the value goes through the same per-type
        // adapter used for reading, so a written Review can be read back by fromJson.
        writer.name("reviewId")
        longAdapter.toJson(writer,
            value.reviewId)
        writer.name("reviewerId")
        longAdapter.toJson(writer,
            value.reviewerId)
        writer.name("memberType")
        stringAdapter.toJson(writer,
            value.memberType)
        writer.name("memberSubType")
        stringAdapter.toJson(writer,
            value.memberSubType)
        writer.name("memberSubscriptionType")
        stringAdapter.toJson(writer,
            value.memberSubscriptionType)
        writer.name("imageURL")
        stringAdapter.toJson(writer,
            value.imageURL)
        writer.name("displayName")
        stringAdapter.toJson(writer,
            value.displayName)
        writer.name("rating")
        intAdapter.toJson(writer,
            value.rating)
        writer.name("comment")
        stringAdapter.toJson(writer,
            value.comment)
        writer.name("postDate")
        // Dates take whatever form the given Moshi's Date adapter produces, the same form fromJson
        // expects.
        dateAdapter.toJson(writer,
            value.postDate)
        writer.name("relationship")
        stringAdapter.toJson(writer,
            value.relationship)
        writer.name("response")
        stringAdapter.toJson(writer,
            value.response)
        writer.name("responseTLM")
        dateAdapter.toJson(writer,
            value.responseTLM)
        writer.name("reviewRatingHoverText")
        stringAdapter.toJson(writer,
            value.reviewRatingHoverText)
        writer.name("isHelpfulToSeekerCount")
        intAdapter.toJson(writer,
            value.isHelpfulToSeekerCount)
        writer.name("wasHelpfulToMe")
        booleanAdapter.toJson(writer,
            value.wasHelpfulToMe)
        writer.name("serviceIds")
        // The list is written as a JSON array with one element per ServiceType; an empty list
        // becomes an empty array.
        listOfServiceTypeAdapter.toJson(writer,
            value.serviceIds)
        // endObject closes the object opened at the start; the writer expects every beginObject to
        // be matched.
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type. The 28 is only the builder's starting
     * capacity, and the builder grows if the text is longer.
     */
    override fun toString(): String {
        return StringBuilder(28).run {
            append("GeneratedJsonAdapter(")
            append("Review")
            append(')')
            toString()
        }
    }
}
