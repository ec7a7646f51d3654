/*
 * Turns server JSON into overnight events: overnightEvents builds one OvernightEvent per array
 * element, and each constructor reads eventId, date and type from its object.
 */
package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OvernightEvent : Serializable {
    var eventId: String = ""
    var type: String = "boarding"
    var date: Date?

    val serialVersionUID = 6L

    constructor(event: JSONObject) {
        eventId = event.optString("eventId")
        // The date string and the "yyyy-MM-dd" pattern are handed to c_2.parseDate; a missing key
        // arrives as an empty string from optString.
        date = c_2.parseDate((event.optString("date")), "yyyy-MM-dd")
        // When the key is absent, optString falls back to the current value, so the "boarding"
        // default is kept.
        type = event.optString("type", type)
    }

    companion object {

        /**
         * getJSONObject throws when an element is not an object, so the whole call fails and no
         * partial list is returned.
         */
        @Throws(JSONException::class)
        fun overnightEvents(jsonArray: JSONArray): ArrayList<OvernightEvent> {
            val events: ArrayList<OvernightEvent> = ArrayList()
            for (i in 0 until jsonArray.length()) {
                val event = jsonArray.getJSONObject((i))
                events.add(OvernightEvent(event))
            }
            return events
        }
    }
}
