package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import java.io.Serializable
import java.text.ParseException
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class OneTimeAvailability @Throws(ParseException::class, JSONException::class) constructor(
    oneTimeAvailability: JSONObject
): Serializable {

    /**
     * This is an instance property, not a companion constant, so Java serialization does not treat
     * it as the class's serialVersionUID.
     */
    val serialVersionUID: Long = 3L

    var lastUpdatedTimeStamp: Date? = null
    /**
     * Lists start empty and are only appended to, so a missing "events" or "overnightEvents" key
     * leaves them empty.
     */
    var events: ArrayList<OneTimeEvent> = ArrayList<OneTimeEvent>()
    var overnightEvents: ArrayList<OvernightEvent> = ArrayList<OvernightEvent>()

    init {
        // An absent timestamp reaches c_2.parseServerTimestamp as an empty string from optString.
        this.lastUpdatedTimeStamp = c_2.parseServerTimestamp(oneTimeAvailability.optString("lastUpdatedTimeStamp"))
        var eventArray = oneTimeAvailability.optJSONArray("events")
        if (eventArray != null) this.events.addAll(OneTimeEvent.events(eventArray))
        // The same local is reused; events were already copied above, so reassigning it is
        // harmless.
        eventArray = oneTimeAvailability.optJSONArray("overnightEvents")
        if (eventArray != null) this.overnightEvents.addAll(OvernightEvent.overnightEvents(eventArray))
    }

}
