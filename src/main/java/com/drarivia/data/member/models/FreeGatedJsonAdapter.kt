/*
 * Maps FreeGated to and from a JSON object holding three Booleans and one nullable string.
 * fromJson matches keys by index against the options table, rejects explicit nulls for the
 * Booleans and clears one mask bit for each key it reads. If any key was absent, a cached
 * reflective constructor lets the data class apply its own defaults. toJson writes all four keys
 * in the same order the options list them.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeGatedJsonAdapter(moshi: Moshi) : JsonAdapter<FreeGated>() {
    /**
     * The index order sets the when branches and the mask bits, from 0 for isCurrentlyFreeGated to
     * 3 for enrollmentEntry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isCurrentlyFreeGated",
        "hasAcceptanceDisclosure",
        "hasValidBackgroundCheck",
        "enrollmentEntry"
    )
    /**
     * All three flags share one Boolean adapter; the name argument only labels a failed adapter
     * lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, setOf(), "currentlyFreeGated")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "enrollmentEntry")

    @Volatile
    private var constructorRef: Constructor<FreeGated>? = null

    override fun fromJson(reader: JsonReader): FreeGated? {
        reader.beginObject()
        // When a key is absent these starting values are placeholders only, because the bit left
        // set tells the constructor to use the declared default instead.
        var currentlyFreeGated: Boolean = false
        var hasAcceptanceDisclosure: Boolean = false
        var hasValidBackgroundCheck: Boolean = false
        var enrollmentEntry: String? = null

        // Reading all four gives -1 & ~1 & ~2 & ~4 & ~8 = -16.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The JSON key isCurrentlyFreeGated fills currentlyFreeGated; a JSON null here
                    // throws a JsonDataException that names both.
                    val result = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentlyFreeGated",
                        "isCurrentlyFreeGated",
                        reader
                    )
                    currentlyFreeGated = result
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    val result = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasAcceptanceDisclosure",
                        "hasAcceptanceDisclosure",
                        reader
                    )
                    hasAcceptanceDisclosure = result
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    val result = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasValidBackgroundCheck",
                        "hasValidBackgroundCheck",
                        reader
                    )
                    hasValidBackgroundCheck = result
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    enrollmentEntry = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }

        reader.endObject()
        // For example, {"isCurrentlyFreeGated":true} leaves the mask at -2, so bits 1 to 3 make
        // the constructor fill in false, false and null.
        return if (mask0 == -16) {
            FreeGated(
                currentlyFreeGated = currentlyFreeGated,
                hasAcceptanceDisclosure = hasAcceptanceDisclosure,
                hasValidBackgroundCheck = hasValidBackgroundCheck,
                enrollmentEntry = enrollmentEntry
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<FreeGated> = this.constructorRef ?: run {
                // These types must match the synthetic constructor exactly: three primitive
                // booleans, String, the int mask and then the marker class. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val paramTypes = arrayOf<Class<*>>(
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                FreeGated::class.java.getDeclaredConstructor(*paramTypes).also { constructorRef = it }
            }
            // Null fills the marker slot, and the mask decides which of the four values are
            // replaced.
            localConstructor.newInstance(
                currentlyFreeGated,
                hasAcceptanceDisclosure,
                hasValidBackgroundCheck,
                enrollmentEntry,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FreeGated?) {
        checkNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Writing uses the JSON key instead of the Kotlin property name, so the output reads back
        // through fromJson.
        writer.name("isCurrentlyFreeGated")
        this.booleanAdapter.toJson(writer, value_.currentlyFreeGated)
        writer.name("hasAcceptanceDisclosure")
        this.booleanAdapter.toJson(writer, value_.hasAcceptanceDisclosure)
        writer.name("hasValidBackgroundCheck")
        this.booleanAdapter.toJson(writer, value_.hasValidBackgroundCheck)
        writer.name("enrollmentEntry")
        this.nullableStringAdapter.toJson(writer, value_.enrollmentEntry)
        writer.endObject()
    }

    override fun toString(): String {
        val out = 22 + "FreeGated".length
        return StringBuilder(out).append("GeneratedJsonAdapter").append('(').append("FreeGated").append(')')
            .toString()
    }
}
