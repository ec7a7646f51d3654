/*
 * Converts BookingConfirmation to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks one object, matching each key against a fixed name table and handing the value to a shared
 * String or Boolean adapter. Unknown keys are skipped, and fields never seen stay null. toJson
 * writes all ten keys in that same order, emitting JSON null for unset fields rather than omitting
 * them. Both methods rely on the adapters built once in the constructor.
 */
package com.drarivia.sdk.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BookingConfirmationJsonAdapter(moshi: Moshi): JsonAdapter<BookingConfirmation>() {

    /**
     * Index order here must match the when branches in fromJson, because selectName returns a
     * key's position: "isCanned" yields 1 and "whenReceived" yields 9.
     */
    private val options: Options = Options.of("formattedWhenReceived","isCanned","isPing","messageId","messageText","messageThreadId","messageType","senderName","timeSinceReceived","whenReceived")
    /**
     * One adapter serves all eight text fields, though it is requested under the first field's
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "formattedWhenReceived")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
     * as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCanned")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter").append('(').append("BookingConfirmation").append(')') }

    /**
     * Expects the reader at the start of an object. A top-level JSON null or array makes
     * beginObject throw, so nullable input needs wrapping in nullSafe().
     */
    override fun fromJson(reader: JsonReader): BookingConfirmation? {
        reader.beginObject()
        var formattedWhenReceived: String? = null
        var isCanned: Boolean? = null
        var isPing: Boolean? = null
        var messageId: String? = null
        var messageText: String? = null
        var messageThreadId: String? = null
        var messageType: String? = null
        var senderName: String? = null
        var timeSinceReceived: String? = null
        var whenReceived: String? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key consumes both its name and its value, keeping the loop
                    // aligned on the next key. A repeated known key simply overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> formattedWhenReceived = nullableStringAdapter.fromJson(reader)
                1 -> isCanned = nullableBooleanAdapter.fromJson(reader)
                2 -> isPing = nullableBooleanAdapter.fromJson(reader)
                3 -> messageId = nullableStringAdapter.fromJson(reader)
                4 -> messageText = nullableStringAdapter.fromJson(reader)
                5 -> messageThreadId = nullableStringAdapter.fromJson(reader)
                6 -> messageType = nullableStringAdapter.fromJson(reader)
                7 -> senderName = nullableStringAdapter.fromJson(reader)
                8 -> timeSinceReceived = nullableStringAdapter.fromJson(reader)
                9 -> whenReceived = nullableStringAdapter.fromJson(reader)
            }

        }
        reader.endObject()

        // No field is required: an empty object {} yields a BookingConfirmation with every
        // property null.
        return BookingConfirmation(
            formattedWhenReceived = formattedWhenReceived, 
            isCanned = isCanned, 
            isPing = isPing, 
            messageId = messageId, 
            messageText = messageText, 
            messageThreadId = messageThreadId, 
            messageType = messageType, 
            senderName = senderName, 
            timeSinceReceived = timeSinceReceived, 
            whenReceived = whenReceived, 
        
        )
    }

    /**
     * Rejects a null confirmation rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, confirmation: BookingConfirmation?) {
        if (confirmation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("formattedWhenReceived")
        nullableStringAdapter.toJson(writer, confirmation.formattedWhenReceived)
        writer.name("isCanned")
        nullableBooleanAdapter.toJson(writer, confirmation.isCanned)
        writer.name("isPing")
        nullableBooleanAdapter.toJson(writer, confirmation.isPing)
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, confirmation.messageId)
        writer.name("messageText")
        nullableStringAdapter.toJson(writer, confirmation.messageText)
        writer.name("messageThreadId")
        nullableStringAdapter.toJson(writer, confirmation.messageThreadId)
        writer.name("messageType")
        nullableStringAdapter.toJson(writer, confirmation.messageType)
        writer.name("senderName")
        nullableStringAdapter.toJson(writer, confirmation.senderName)
        writer.name("timeSinceReceived")
        nullableStringAdapter.toJson(writer, confirmation.timeSinceReceived)
        writer.name("whenReceived")
        nullableStringAdapter.toJson(writer, confirmation.whenReceived)
        writer.endObject()
    }

}
