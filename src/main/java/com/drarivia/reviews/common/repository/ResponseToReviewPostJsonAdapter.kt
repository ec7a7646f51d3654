/*
 * Reads and writes ResponseToReviewPost as a JSON object with the keys reviewId and response.
 * Moshi supplies the Long and String adapters once, at construction. fromJson collects the two
 * values while scanning the keys in any order and discards keys it does not know. It constructs
 * the result only when both values are present and non-null. toJson emits both keys in a fixed
 * order.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseToReviewPostJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseToReviewPost>() {
    /**
     * Branch 0 in fromJson is reviewId and branch 1 is response, following the order of this list.
     */
    private val options: Options = Options.of("reviewId", "response")
    private val longAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>

    init {
        val types = emptySet<Annotation>()
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, types, "reviewId")
        stringAdapter = moshi.adapter(String::class.java, types, "response")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseToReviewPost {
        // These stay null until their key is read, and a repeated key overwrites the earlier
        // value.
        var reviewId: Long? = null
        var response: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reviewId = longAdapter.fromJson(reader)
                    // An explicit JSON null, as in {"reviewId":null}, fails immediately instead of
                    // being treated as missing.
                    if (reviewId == null)
                        throw Util.unexpectedNull("reviewId", "reviewId", reader)
                }
                1 -> {
                    response = stringAdapter.fromJson(reader)
                    if (response == null)
                        throw Util.unexpectedNull("response", "response", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a key absent from the object is reported only once
        // the object has been fully consumed.
        if (reviewId == null)
            throw Util.missingProperty("reviewId", "reviewId", reader)
        if (response == null)
            throw Util.missingProperty("response", "response", reader)
        return ResponseToReviewPost(reviewId, response)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ResponseToReviewPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // This writes {"reviewId":7,"response":"Thanks"} for reviewId 7 and response "Thanks".
        writer.beginObject()
        writer.name("reviewId")
        longAdapter.toJson(writer, value_.reviewId)
        writer.name("response")
        stringAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(ResponseToReviewPost)") }
}
