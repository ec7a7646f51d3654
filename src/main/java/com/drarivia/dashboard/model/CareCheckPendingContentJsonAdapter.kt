/*
 * Converts CareCheckPendingContent, which has a single non-null Boolean with a default, to and
 * from JSON. fromJson records whether the key appeared by using a bitmask. The mask then decides
 * between the ordinary constructor and the synthetic constructor that applies defaults. The
 * defaults constructor is looked up by reflection once and cached, so later reads skip the lookup.
 * toJson always writes the flag.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CareCheckPendingContentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CareCheckPendingContent>() {
    /**
     * Volatile makes a cached constructor visible to other threads; if two threads race, both
     * simply do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CareCheckPendingContent>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("showBGCDelayMsgForCovid19")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showBGCDelayMsg")

    override fun fromJson(reader: JsonReader): CareCheckPendingContent {
        // The false here is a placeholder; when the key is absent, the defaults constructor
        // supplies the real default.
        var showBGCDelayMsg: Boolean? = false
        // All bits start set, meaning every property should take its default; clearing bit 0 marks
        // the flag as present, so -1 and not 1 gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this key is rejected through Util.unexpectedNull,
                    // which throws instead of substituting the default.
                    showBGCDelayMsg = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showBGCDelayMsg",
                            "showBGCDelayMsgForCovid19",
                            reader)
                    // Mark the property as present.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -2 means the only property was present, so the plain constructor can be used
        // with no defaults.
        if (mask0 == -2) {
            return CareCheckPendingContent(
                    showBGCDelayMsg = showBGCDelayMsg as Boolean
            )
        }
        // Fall back to the synthetic defaults constructor when the property was absent.
        val localConstructor: Constructor<CareCheckPendingContent> = this.constructorRef
                ?: CareCheckPendingContent::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With the mask still -1, the synthetic constructor ignores the passed Boolean and uses
        // the default false; the trailing null fills the marker parameter.
        return localConstructor.newInstance(showBGCDelayMsg, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CareCheckPendingContent?) {
        // Null top-level values are refused; nullSafe is the route for writing them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showBGCDelayMsgForCovid19")
        booleanAdapter.toJson(writer, value.showBGCDelayMsg)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact result length: 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CareCheckPendingContent").append(')')
    }
}
