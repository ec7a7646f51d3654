/*
 * Lets Moshi serialize an AddReviewPost by converting it with toJSON and passing the resulting
 * JSONObject to a JsonObjectWriter that wraps the same JsonWriter.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import json.JsonObjectWriter

internal class AddReviewPostAdapter : JsonAdapter<AddReviewPost>() {

    override fun fromJson(reader: JsonReader): AddReviewPost? = null

    override fun toJson(writer: JsonWriter, value: AddReviewPost?) {
        val objectWriter = JsonObjectWriter(writer)
        if (value != null) {
            objectWriter.write(value.toJSON())
        }
    }
}
