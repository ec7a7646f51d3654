/*
 * Converts RequestReviewPost to and from a JSON object with the keys seekerId and source. Each
 * value is handled by a Long or String adapter that is looked up from Moshi once, at construction.
 * fromJson walks the object's keys, keeps each known value, and skips unknown ones. It builds the
 * data class only after both keys have been seen. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.io.IOException

class RequestReviewPostJsonAdapter(moshi: Moshi) : JsonAdapter<RequestReviewPost>() {
    /**
     * The order matters because selectName returns 0 for seekerId and 1 for source, which are the
     * branches matched in fromJson.
     */
    private val options: Options = Options.of("seekerId", "source")
    private val longAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>

    init {
        val types = emptySet<Annotation>()
        // The primitive long type is requested so the value is read as a JSON number, and the
        // third argument names the field in error messages.
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, types, "seekerId")
        stringAdapter = moshi.adapter(String::class.java, types, "source")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestReviewPost {
        // Null here means the key has not been seen yet. If a key appears twice, the later value
        // wins.
        var seekerIdString: Long? = null
        var sourceString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seekerIdString = longAdapter.fromJson(reader)
                    if (seekerIdString == null)
                        throw Util.unexpectedNull("seekerId", "seekerId", reader)
                }
                1 -> {
                    sourceString = stringAdapter.fromJson(reader)
                    if (sourceString == null)
                        throw Util.unexpectedNull("source", "source", reader)
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object has been read. For example,
        // {"seekerId":5} fails two lines below, on source.
        if (seekerIdString == null)
            throw Util.missingProperty("seekerId", "seekerId", reader)
        if (sourceString == null)
            throw Util.missingProperty("source", "source", reader)
        return RequestReviewPost(seekerIdString, sourceString)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RequestReviewPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly two keys with seekerId first, for example
        // {"seekerId":5,"source":"app"}.
        writer.beginObject()
        writer.name("seekerId")
        longAdapter.toJson(writer, value_.seekerId)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(RequestReviewPost)") }
}
