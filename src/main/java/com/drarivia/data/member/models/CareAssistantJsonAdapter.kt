/*
 * Reads and writes CareAssistant as a JSON object whose two keys both go through one nullable
 * String adapter. fromJson records in a bit mask which keys appeared. If either key is missing, it
 * calls a reflective constructor that fills in defaults so the data class defaults apply; that
 * constructor is looked up once and cached. toJson writes both keys in a fixed order.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CareAssistantJsonAdapter(moshi: Moshi) : JsonAdapter<CareAssistant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "careAssistantHostName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "enabled")

    @Volatile
    private var constructorRef: Constructor<CareAssistant>? = null

    override fun fromJson(reader: JsonReader): CareAssistant? {
        reader.beginObject()
        var enabled: String? = null
        var careAssistantHostName: String? = null

        // Bit 0 is enabled and bit 1 is careAssistantHostName; reading both gives -1 & ~1 & ~2 =
        // -4.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so the
                    // "FALSE" default applies only when the key is absent.
                    enabled = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    careAssistantHostName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }

        reader.endObject()
        // For example, {"careAssistantHostName":"x"} leaves the mask at -3, so the synthetic
        // constructor runs with bit 0 set and enabled becomes "FALSE".
        return if (mask0 == -4) {
            CareAssistant(
                enabled = enabled,
                careAssistantHostName = careAssistantHostName
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<CareAssistant> = this.constructorRef ?: run {
                val paramTypes = arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                CareAssistant::class.java.getDeclaredConstructor(*paramTypes).also { constructorRef = it }
            }
            localConstructor.newInstance(enabled, careAssistantHostName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CareAssistant?) {
        checkNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("enabled")
        // The writer's serializeNulls setting decides whether a null property is dropped or
        // written as null.
        this.nullableStringAdapter.toJson(writer, value_.enabled)
        writer.name("careAssistantHostName")
        this.nullableStringAdapter.toJson(writer, value_.careAssistantHostName)
        writer.endObject()
    }

    override fun toString(): String {
        val out = 22 + "CareAssistant".length
        return StringBuilder(out).append("GeneratedJsonAdapter").append('(').append("CareAssistant").append(')')
            .toString()
    }
}
