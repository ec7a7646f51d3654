/*
 * Extension helpers: one formats a Slot's start and end times for display, and the other
 * serializes a RecurringProviderSearchFilter with Gson into an org.json JSONObject.
 */
@file:JvmName("RecurringProviderSearchFilterKt")

package com.drarivia.sdk.models

import com.google.gson.Gson
import com.google.gson.JsonIOException
import app.layout.TextSizes
import org.json.JSONObject
import java.io.IOException
import java.io.StringWriter
import java.util.Locale

/**
 * Get the schedule's start time & end time in AM/PM format
 */
fun Slot.get12HrsString() : String
{
    val startTimeString = TextSizes.textConverter.formatTime(start, Locale.getDefault())
    val endTimeString = TextSizes.textConverter.formatTime(end, Locale.getDefault())

    // The result ends with a trailing space after the end time.
    return "$startTimeString - $endTimeString "
}

fun RecurringProviderSearchFilter.toJSON(): JSONObject {
    val gson = Gson()
    val stringWriter = StringWriter()
    try {
        gson.toJson(this, RecurringProviderSearchFilter::class.java, gson.newJsonWriter(
            stringWriter
        ))
    } catch (e: IOException) {
        // Wraps the IOException in Gson's unchecked JsonIOException, so callers need no checked
        // handling.
        throw JsonIOException(e)
    }
    return JSONObject(stringWriter.toString())
}
