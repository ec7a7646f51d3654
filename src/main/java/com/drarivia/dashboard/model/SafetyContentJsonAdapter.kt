/*
 * Converts SafetyContent to and from a JSON object whose only key, message, maps to the property
 * mSafetyMessage. toJson rejects a null SafetyContent. fromJson skips unknown keys and requires
 * message to be present and non-null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class SafetyContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SafetyContent>() {
    private val options: Options = Options.of("message")

    /**
     * Non-null String adapter; the name passed in is the property name, which only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mSafetyMessage")

    override fun toJson(writer: JsonWriter, value_: SafetyContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.mSafetyMessage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SafetyContent {
        var mSafetyMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull, naming both the property and the
                    // key. A repeated message key overwrites the earlier value.
                    mSafetyMessage = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mSafetyMessage", "message", reader)

                }
            }
        }
        reader.endObject()
        // Example: {} leaves mSafetyMessage null, so missingProperty is thrown instead of an empty
        // message being built.
        return SafetyContent(
            mSafetyMessage = mSafetyMessage ?:
                    throw Util.missingProperty("mSafetyMessage", "message", reader)

        )
    }

    override fun toString(): String {
        // 35 is the exact length: 21 for the prefix, 13 for SafetyContent and 1 for the
        // parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SafetyContent").append(')')
        }
    }
}
