/*
 * Converts OnDemandBUC to and from JSON with Moshi, handing the single key, showProviderPromotion,
 * to a Boolean adapter. fromJson records in a bit mask whether the key was read. If it was, the
 * object is built directly; if not, it is built through the reflective defaults constructor, which
 * is looked up once and cached in a volatile field.
 */
package com.drarivia.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnDemandBUCJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnDemandBUC>() {

    private val options: JsonReader.Options = JsonReader.Options.of("showProviderPromotion")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(kotlin.Boolean::class.java, kotlin.collections.emptySet(), "mShowProviderPromotion")

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("OnDemandBUC").append(')') }

    override fun fromJson(reader: JsonReader): OnDemandBUC? {
        // Bit 0 is cleared once showProviderPromotion has been read from the JSON
        var mask0 = -1
        var showProviderPromotion: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    showProviderPromotion = booleanAdapter.fromJson(reader)
                    // A JSON null for this key throws, because the property is non-null.
                    if (showProviderPromotion == null) {
                        throw Util.unexpectedNull("mShowProviderPromotion", "showProviderPromotion", reader)
                    }
                    mask0 = 0b11111111111111111111111111111110.toInt() and mask0
                }

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: key present clears bit 0, giving -2 and the plain constructor; key absent
        // leaves -1, so the default-filling path runs.
        return if (mask0 == 0b11111111111111111111111111111110.toInt()) {
            OnDemandBUC(mShowProviderPromotion = showProviderPromotion!!)
        } else {
            val localConstructor: Constructor<OnDemandBUC> = this.constructorRef ?: OnDemandBUC::class.java.getDeclaredConstructor(kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // A mask of -1 has bit 0 set, so the constructor uses the default false.
            localConstructor.newInstance(showProviderPromotion, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OnDemandBUC?) {
        // Null is refused here; callers needing null output must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showProviderPromotion")
        booleanAdapter.toJson(writer, value.mShowProviderPromotion)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<OnDemandBUC>? = null
}
