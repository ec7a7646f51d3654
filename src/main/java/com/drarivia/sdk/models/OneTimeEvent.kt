package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import java.io.Serializable
import java.text.ParseException
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Built from a single server JSON object. Missing keys do not throw, because optString gives an
 * empty string and that is passed on to c_2.parseServerTimestamp.
 */
class OneTimeEvent : Serializable {
    var eventId: String = ""
    var startTime: Date?
    var endTime: Date?

    val serialVersionUID = 5L

    @Throws(ParseException::class)
    constructor(event: JSONObject) {
        eventId = event.optString("eventId")
        // The start and end strings are both handed to c_2.parseServerTimestamp. Any ParseException it raises escapes
        // the constructor, so no partial event is returned.
        startTime = c_2.parseServerTimestamp((event.optString("start")))
        endTime = c_2.parseServerTimestamp((event.optString("end")))
    }

    companion object {

        @Throws(ParseException::class, JSONException::class)
        fun events(jsonArray: JSONArray): ArrayList<OneTimeEvent> {
            val events: ArrayList<OneTimeEvent> = ArrayList()
            // One bad element aborts the whole list. getJSONObject throws JSONException if an
            // entry is not an object, and a ParseException from any event ends the loop.
            for (i in 0 until jsonArray.length()) {
                val event = jsonArray.getJSONObject((i))
                events.add(OneTimeEvent(event))
            }
            return events
        }
    }
}
