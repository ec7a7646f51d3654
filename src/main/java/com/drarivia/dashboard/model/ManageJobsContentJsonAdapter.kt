/*
 * Converts ManageJobsContent to and from a JSON object whose only recognised key is otherMemberId.
 * fromJson walks the object, decodes that key with a Long adapter and skips all other keys. It
 * throws if the value is JSON null or if the key never appears, so any object it returns has an
 * id. toJson writes the single key back.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ManageJobsContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ManageJobsContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "otherMemberId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "mOtherMemberId")

    override fun toString(): String = "GeneratedJsonAdapter(ManageJobsContent)"


    override fun fromJson(reader: JsonReader): ManageJobsContent {
        var mOtherMemberId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mOtherMemberId = longAdapter.fromJson(reader)
                    // A JSON null for otherMemberId fails at once, and the error names both the
                    // property and the JSON key.
                    if (mOtherMemberId == null) {
                        throw Util.unexpectedNull("mOtherMemberId",
                            "otherMemberId",
                            reader)
                    }

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // A null here means the key was absent, because a JSON null already threw above; for
        // example {"x":1} ends in missingProperty.
        return mOtherMemberId?.let {
            ManageJobsContent(
                mOtherMemberId = it
                )
        } ?: throw Util.missingProperty("mOtherMemberId",
            "otherMemberId", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ManageJobsContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The next line casts the Long adapter to the nullable type only to fit toJson's
        // signature; the property itself is never null.
        writer.name("otherMemberId")
        (longAdapter as JsonAdapter<Long?>).toJson(writer, value_.mOtherMemberId)

        writer.endObject()

    }
}
