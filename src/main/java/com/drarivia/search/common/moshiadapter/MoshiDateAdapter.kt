/*
 * Converts Date values to and from JSON strings in one fixed minute-precision pattern, reading and
 * writing wall-clock times in one fixed time zone. Both directions build a fresh formatter from
 * the two fields, so text read and text written use the same pattern and zone.
 */
package com.drarivia.search.common.moshiadapter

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

class MoshiDateAdapter : JsonAdapter<Date>() {
    private val timeZoneId = "EST5EDT"
    private val dateFormat = "yyyy-MM-dd'T'HH:mm" // "2017-07-24T13:00"

    @SuppressLint("SimpleDateFormat")
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Date? {
        // A new formatter on each call keeps mutable state out of the shared adapter, since
        // SimpleDateFormat is not thread-safe.
        val dateFormat: DateFormat = SimpleDateFormat(dateFormat)
        val timeZoneId = timeZoneId

        if (!TextUtils.isEmpty(timeZoneId)) {
            // The zone is set before parsing so the text is read as wall-clock time in that zone;
            // TimeZone.getTimeZone falls back to GMT for an ID it does not know.
            val timeZone = TimeZone.getTimeZone(timeZoneId)
            dateFormat.timeZone = timeZone
        }
        return try {
            // parse(String) reads from the start of the text and ignores trailing characters, so
            // seconds after the minutes are dropped, while text cut short before the minutes
            // throws ParseException.
            dateFormat.parse(jsonReader.nextString())
        } catch (e: ParseException) {
            // Here this.dateFormat is the pattern string field, not the local formatter that
            // shadows it.
            Logger.log("Failed to parse date, required format ${this.dateFormat} time zone $timeZoneId")
            null
        }
    }

    @ToJson
    override fun toJson(
        writer: JsonWriter,
        date: Date?
    ) {
        if (date != null) {
            // Written in the pattern and time zone read in fromJson; a null date writes JSON null.
            val dateFormat: DateFormat = SimpleDateFormat(dateFormat)
            dateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)
            writer.value(dateFormat.format(date))
        } else {
            writer.nullValue()
        }
    }
}
