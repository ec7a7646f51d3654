/*
 * Converts AlertsListDTO to and from a JSON object with the keys newAlerts, unread and
 * unreadMessageThreads, using one shared Int adapter for all three. Reading stores each value in a
 * nullable local, skips unknown keys, and builds the DTO only after the object closes. It fails on
 * an explicit null or a missing key. Writing rejects a null DTO instead of emitting JSON null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AlertsListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AlertsListDTO>() {

    /**
     * The order of these names sets the selectName indices 0, 1 and 2 used in fromJson, so
     * reordering them would swap fields.
     */
    private val options = JsonReader.Options.of(
        "newAlerts",
        "unread",
        "unreadMessageThreads"
    )

    /**
     * All three fields are Int, so one adapter serves them all; the name passed here only labels
     * error messages.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "newAlerts"
    )

    override fun toJson(writer: JsonWriter, value: AlertsListDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newAlerts")
        intAdapter.toJson(writer, value.newAlerts)
        writer.name("unread")
        intAdapter.toJson(writer, value.unread)
        writer.name("unreadMessageThreads")
        intAdapter.toJson(writer, value.unreadMessageThreads)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AlertsListDTO {
        reader.beginObject()
        var newAlerts: Int? = null
        var unread: Int? = null
        var unreadMessageThreads: Int? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any unknown key. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null, as in {"newAlerts":null}, throws a JsonDataException
                // instead of storing null.
                0 ->
                    newAlerts = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("newAlerts", "newAlerts", reader)

                1 ->
                    unread = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("unread", "unread", reader)

                2 ->
                    unreadMessageThreads = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("unreadMessageThreads", "unreadMessageThreads", reader)

                -1 -> {
                    // Skipping both the name and the value lets extra keys pass without breaking
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here; for example, {"newAlerts":2,"unread":0} fails on
        // unreadMessageThreads.
        return AlertsListDTO(
            newAlerts = newAlerts ?: throw missingProperty("newAlerts", "newAlerts", reader),
            unread = unread ?: throw missingProperty("unread", "unread", reader),
            unreadMessageThreads = unreadMessageThreads
                ?: throw missingProperty("unreadMessageThreads", "unreadMessageThreads", reader)
        )
    }

    /**
     * The capacity only presizes the buffer; the result is "GeneratedJsonAdapter(AlertsListDTO)".
     */
    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(").append("AlertsListDTO").append(')') }
}
