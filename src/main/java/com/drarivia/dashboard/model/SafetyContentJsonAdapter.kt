package com.drarivia.dashboard.model

import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2
import f40.f_2

class SafetyContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SafetyContent>() {
    /**
     * The only key read is "message", not the property name.
     */
    private val options: x_2 = x_2.a("message")

    private val stringAdapter: JsonAdapter<String> = moshi.b<String>(String::class.java,
            emptySet(), "mSafetyMessage")

    override fun toJson(writer: JsonWriter, value_: SafetyContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.k("message")
        stringAdapter.toJson(writer, value_.mSafetyMessage)
        writer.j()
    }

    override fun fromJson(reader: JsonReader): SafetyContent {
        var mSafetyMessage: String? = null
        reader.c()
        while (reader.hasNext()) {
            when (reader.B(options)) {
                -1 -> {
                    // Every key except "message" is ignored.
                    reader.J()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for message throws here, naming the property and its key.
                    mSafetyMessage = stringAdapter.fromJson(reader) ?:
                            throw f_2.m("mSafetyMessage", "message", reader)

                }
            }
        }
        reader.f()
        // If "message" never appeared, construction fails with a missing-property error.
        return SafetyContent(
            mSafetyMessage = mSafetyMessage ?:
                    throw f_2.g("mSafetyMessage", "message", reader)

        )
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SafetyContent").append(')')
        }
    }
}
