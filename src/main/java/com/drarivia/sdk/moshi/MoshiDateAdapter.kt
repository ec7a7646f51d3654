/*
 * Moshi adapter that reads a Date from a JSON string and writes a Date back as its toString text,
 * with JSON null becoming a Kotlin null in both directions. Each read builds a fresh DateFormat. A
 * ParseException is reported through ErrorReporter and turned into a null result rather than
 * thrown.
 */
package com.drarivia.sdk.moshi

import android.annotation.SuppressLint
import android.text.TextUtils
import app.reporting.ErrorReporter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class MoshiDateAdapter : JsonAdapter<Date?>() {
    @SuppressLint("SimpleDateFormat")
    override fun fromJson(reader: JsonReader): Date? {
        val format: DateFormat = SimpleDateFormat(null)
        if (!TextUtils.isEmpty(null)) {
            format.timeZone = TimeZone.getTimeZone(null as String?)
        }

        try {
            // A JSON null must be consumed with nextNull so the reader moves past it before null
            // is returned.
            if (reader.peek() == Token.NULL) {
                reader.nextNull<Any>()
                return null
            }

            return format.parse(reader.nextString())
        } catch (pe: ParseException) {
            ErrorReporter.getInstance().flush()
            ErrorReporter.report("Failed to parse date, required format null time zone null", null, 14)
            return null
        }
    }

    override fun toJson(writer: JsonWriter, date: Date?) {
        // A null date is written as a JSON null.
        if (date != null) {
            // Writing uses Date.toString, not the DateFormat from fromJson.
            writer.value(date.toString())
        } else {
            writer.nullValue()
        }
    }
}
