/*
 * Converts Date values to and from JSON strings in a minute-precision UTC pattern. Both directions
 * build their formatter from the same two fields, so a string written by toJson reads back the
 * same way in fromJson.
 */
package com.drarivia.reviews.common.di

import android.annotation.SuppressLint
import android.text.TextUtils
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import logging.Logger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

internal class MoshiDateAdapter : JsonAdapter<Date>() {

    val timeZoneId: String = "UTC"
    val datePattern: String = "yyyy-MM-dd'T'HH:mm"

    @FromJson
    @SuppressLint("SimpleDateFormat")
    override fun fromJson(reader: JsonReader): Date? {
        // A new formatter per call means no SimpleDateFormat instance is shared between calls. An
        // empty timeZoneId would leave the formatter on the device's default zone.
        val dateFormat = SimpleDateFormat(datePattern).apply {
            if (!TextUtils.isEmpty(timeZoneId)) {
                timeZone =
                    TimeZone.getTimeZone(timeZoneId)
            }
        }
        try {
            // parse(String) reads from the start of the text and does not reject trailing
            // characters, so a value that goes on past the minutes still parses to the minute.
            return dateFormat.parse(reader.nextString())
        } catch (e: ParseException) {
            // A string that does not match the pattern is caught here, and the method falls
            // through to return null instead of throwing.
            Logger.log(
                "Failed to parse date, required format $datePattern" +
                    " time zone $timeZoneId"
            )
        }

        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null) {
            // Writes the date in the pattern and time zone that fromJson reads; a null value writes
            // JSON null.
            val dateFormat = SimpleDateFormat(datePattern).apply {
                if (!TextUtils.isEmpty(timeZoneId)) {
                    timeZone =
                        TimeZone.getTimeZone(timeZoneId)
                }
            }
            writer.value(dateFormat.format(value))
        } else {
            writer.nullValue()
        }
    }
}
