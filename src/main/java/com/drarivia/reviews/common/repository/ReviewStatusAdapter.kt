/*
 * Maps a JSON string to a ReviewStatus through ReviewStatus.getReviewStatus, treating JSON null as
 * NONE. Writing emits the status's value, or JSON null when the status is null.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.ReviewStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ReviewStatusAdapter : JsonAdapter<ReviewStatus>() {

    override fun fromJson(reader: JsonReader): ReviewStatus {
        // Peeking first lets a JSON null be consumed without nextString throwing on it.
        val status = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
        return if (status != null) ReviewStatus.getReviewStatus(status) else ReviewStatus.NONE
    }

    override fun toJson(writer: JsonWriter, value: ReviewStatus?) {
        writer.value(value?.value)
    }
}
