/*
 * Converts PostMatchContent to and from JSON with Moshi, handing each field to a sub-adapter built
 * once from the Moshi instance. Writing emits all seven keys in a fixed order. Reading matches
 * keys through an option table and records in a bit mask which defaulted parameters arrived. It
 * then calls the primary constructor when all four defaulted values were present, or else calls
 * the synthetic defaults constructor reflectively so Kotlin fills in the missing ones. Required
 * keys that are absent or null raise a Moshi exception.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMatchContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMatchContent>() {
    /**
     * The order here fixes the indexes selectName returns in fromJson, so cases 0 to 6 depend on
     * it; adding or reordering a key means updating those cases and the mask bits.
     */
    private val options: Options = Options.of("guidedOnboardingComplete",
        "quizletId", "scheduleId", "timesheetId", "messageThreadId", "otherMember", "showUpsellPrompt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "mGuidedOnBoardingCompleted")

    /**
     * One adapter serves quizletId, scheduleId and timesheetId; the boxed Long type lets a JSON
     * null decode to null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "mQuizletId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mMessageThreadId")

    private val otherMemberAdapter: JsonAdapter<PostMatchContent.OtherMember> = moshi.adapter(
        PostMatchContent.OtherMember::class.java, emptySet(), "mOtherMember")

    @Volatile
    private var constructorRef: Constructor<PostMatchContent>? = null

    override fun toJson(writer: JsonWriter, value_: PostMatchContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guidedOnboardingComplete")
        booleanAdapter.toJson(writer, value_.mGuidedOnBoardingCompleted)
        writer.name("quizletId")
        nullableLongAdapter.toJson(writer, value_.mQuizletId)
        writer.name("scheduleId")
        nullableLongAdapter.toJson(writer, value_.mScheduleId)
        writer.name("timesheetId")
        nullableLongAdapter.toJson(writer, value_.mTimesheetId)
        writer.name("messageThreadId")
        nullableStringAdapter.toJson(writer, value_.mMessageThreadId)
        writer.name("otherMember")
        otherMemberAdapter.toJson(writer, value_.mOtherMember)
        writer.name("showUpsellPrompt")
        booleanAdapter.toJson(writer, value_.mShowUpsellPrompt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostMatchContent? {
        var mGuidedOnBoardingCompleted: Boolean? = null
        var mQuizletId: Long? = null
        var mScheduleId: Long? = null
        var mTimesheetId: Long? = null
        var mMessageThreadId: String? = null
        var mOtherMember: PostMatchContent.OtherMember? = null
        // Placeholder only: when the key is absent, bit 6 of mask0 stays set and the constructor
        // substitutes its own default instead.
        var mShowUpsellPrompt = false
        // Each bit stands for a constructor parameter by position (bit 1 quizletId, 2 scheduleId,
        // 3 timesheetId, 6 showUpsellPrompt); all bits start set, meaning use the default, and
        // reading a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; names not in options yield -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mGuidedOnBoardingCompleted = booleanAdapter.fromJson(reader)
                    if (mGuidedOnBoardingCompleted == null) {
                        // An explicit JSON null is rejected here with unexpectedNull, distinct
                        // from the missingProperty error raised after the loop when the key never
                        // appeared.
                        throw Util.unexpectedNull(
                            "mGuidedOnBoardingCompleted",
                            "guidedOnboardingComplete",
                            reader
                        )
                    }
                }
                1 -> {
                    mQuizletId = nullableLongAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1 (value 2), marking quizletId as supplied even when
                    // its value was null, so the default 0 is not applied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mScheduleId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    mTimesheetId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // This parameter has no default and so no mask bit; an absent key and a null both
                // yield null.
                4 -> mMessageThreadId = nullableStringAdapter.fromJson(reader)
                5 -> {
                    mOtherMember = otherMemberAdapter.fromJson(reader)
                    if (mOtherMember == null) {
                        throw Util.unexpectedNull(
                            "mOtherMember",
                            "otherMember",
                            reader
                        )
                    }
                }
                6 -> {
                    mShowUpsellPrompt = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mShowUpsellPrompt", "showUpsellPrompt", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffb1 is -1 with bits 1, 2, 3 and 6 cleared (2+4+8+64 = 78, 0xff - 78 = 0xb1), so
        // this matches only when all four defaulted keys were read.
        if (mask0 == 0xffffffb1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (mGuidedOnBoardingCompleted == null) {
                throw Util.missingProperty(
                    "mGuidedOnBoardingCompleted",
                    "guidedOnboardingComplete",
                    reader
                )
            }
            if (mOtherMember == null) {
                throw Util.missingProperty(
                    "mOtherMember",
                    "otherMember",
                    reader
                )
            }
            return PostMatchContent(
                mGuidedOnBoardingCompleted,
                mQuizletId,
                mScheduleId,
                mTimesheetId,
                mMessageThreadId,
                mOtherMember, mShowUpsellPrompt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: PostMatchContent::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                PostMatchContent.OtherMember::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which parameters to default; for example, JSON
            // with only guidedOnboardingComplete and otherMember leaves mask0 at -1, so the ids
            // become 0 and showUpsellPrompt false. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                mGuidedOnBoardingCompleted ?: throw Util.missingProperty(
                    "mGuidedOnBoardingCompleted",
                    "guidedOnboardingComplete",
                    reader
                ),
                mQuizletId,
                mScheduleId,
                mTimesheetId,
                mMessageThreadId,
                mOtherMember ?: throw Util.missingProperty(
                    "mOtherMember",
                    "otherMember",
                    reader
                ),
                mShowUpsellPrompt,
                mask0,
                null
            )
        }
    }

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(PostMatchContent).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostMatchContent").append(')')
    }
}
