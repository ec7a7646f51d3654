/*
 * Reads and writes a CloseJobResponse as a JSON object with one field. fromJson uses a bitmask to
 * record whether that field appeared. If it did, the primary constructor is called. If not, a
 * synthetic defaults constructor is found by reflection, so the Kotlin default applies, and it is
 * cached in a volatile field.
 */
package com.drarivia.prematch.job.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [CloseJobResponse]
 */
class CloseJobResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CloseJobResponse>() {
    /**
     * selectName returns 0 for "hiringProvidersCount" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("hiringProvidersCount")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "hiringProvidersCount")

    @Volatile
    private var constructorRef: Constructor<CloseJobResponse>? = null
    override fun toString(): String =
            buildString(38) { append("GeneratedJsonAdapter(").append("CloseJobResponse").append(')') }

    override fun fromJson(reader: JsonReader): CloseJobResponse? {
        reader.beginObject()
        var hiringProvidersCount: Int? = null
        // Bit 0 set means the parameter was not supplied; all bits start set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hiringProvidersCount = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2.
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // For -2 the field was read, so an explicit JSON null stays null instead of becoming 0.
        return if (mask0 == -2) {
            CloseJobResponse(
                    hiringProvidersCount = hiringProvidersCount
            )
        } else {
            // The synthetic constructor takes the fields, the mask and a marker; concurrent
            // callers may repeat the lookup harmlessly.
            val localConstructor = this.constructorRef ?:
            CloseJobResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A mask of -1 makes the constructor use the default 0 for hiringProvidersCount.
            localConstructor.newInstance(
                    hiringProvidersCount,
                    mask0,
                    null
            )
        }
    }

    /**
     * Null values throw here; nullSafe() wraps the adapter to handle them.
     */
    override fun toJson(writer: JsonWriter, value: CloseJobResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hiringProvidersCount")
        nullableIntAdapter.toJson(writer, value.hiringProvidersCount)
        writer.endObject()
    }
}
