/*
 * Converts ProfileSummaryContent to and from JSON with Moshi's streaming reader and writer. The
 * constructor resolves one delegate adapter per section from the given Moshi instance. fromJson
 * walks the object's keys, hands each known key to its delegate and skips the rest, then builds
 * the data class once the object is closed. toJson writes the five sections back in a fixed order.
 * A null section value or an absent key ends in an exception rather than a partial object.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

class ProfileSummaryContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSummaryContent>() {

    /**
     * Key order here fixes the indexes matched in fromJson, with profile at 0 through payment at
     * 4. Reordering this list without changing the when branches would route keys to the wrong
     * adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("profile", "rating", "backgroundCheck", "availability", "payment")

    /**
     * Each delegate is looked up once at construction with no qualifier annotations. The last
     * argument names the field for Moshi's error messages.
     */
    private val providerProfileAdapter: JsonAdapter<ProfileSummaryContent.ProviderProfile> =
        moshi.adapter(ProfileSummaryContent.ProviderProfile::class.java, emptySet(), "profile")

    private val ratingAdapter: JsonAdapter<ProfileSummaryContent.Rating> =
        moshi.adapter(ProfileSummaryContent.Rating::class.java, emptySet(), "rating")

    private val backgroundCheckAdapter: JsonAdapter<ProfileSummaryContent.BackgroundCheck> =
        moshi.adapter(ProfileSummaryContent.BackgroundCheck::class.java, emptySet(), "backgroundCheck")

    private val availabilityAdapter: JsonAdapter<ProfileSummaryContent.Availability> =
        moshi.adapter(ProfileSummaryContent.Availability::class.java, emptySet(), "availability")

    private val paymentAdapter: JsonAdapter<ProfileSummaryContent.Payment> =
        moshi.adapter(ProfileSummaryContent.Payment::class.java, emptySet(), "payment")


    override fun fromJson(reader: JsonReader): ProfileSummaryContent {
        var profile: ProfileSummaryContent.ProviderProfile? = null
        var rating: ProfileSummaryContent.Rating? = null
        var backgroundCheck: ProfileSummaryContent.BackgroundCheck? = null
        var availability: ProfileSummaryContent.Availability? = null
        var payment: ProfileSummaryContent.Payment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. If a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> profile = providerProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
                1 -> rating = ratingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                2 -> backgroundCheck = backgroundCheckAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundCheck", "backgroundCheck", reader)
                3 -> availability = availabilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availability", "availability", reader)
                4 -> payment = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment", "payment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole unknown value, nested or not, so the next hasNext call
                    // lands on the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. For example, an object
        // with only profile and rating fails on backgroundCheck as a missing property.
        return ProfileSummaryContent(
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            backgroundCheck = backgroundCheck ?: throw Util.missingProperty(
                "backgroundCheck", "backgroundCheck", reader
            ),
            availability = availability ?: throw Util.missingProperty(
                "availability",
                "availability",
                reader
            ),
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSummaryContent?) {
        // Null is rejected rather than written as JSON null. Callers who want null written must
        // use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        providerProfileAdapter.toJson(writer, value_.profile)
        writer.name("rating")
        ratingAdapter.toJson(writer, value_.rating)
        writer.name("backgroundCheck")
        backgroundCheckAdapter.toJson(writer, value_.backgroundCheck)
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of GeneratedJsonAdapter(ProfileSummaryContent): 21 plus
     * 21 plus 1.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("ProfileSummaryContent").append(')')
        }
}
