/*
 * Reads and writes CmGenericListResponse JSON for one element type, taken from the first entry of
 * the types array. The list itself is handed to a Moshi adapter for List of that type; this
 * adapter only walks the surrounding object, skips unknown keys and builds the result through the
 * defaults constructor so an absent "objects" key keeps its default.
 */
package com.drarivia.community.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@OptIn(ExperimentalStdlibApi::class)
class CmGenericListResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<CmGenericListResponse<T>>() {
    @Volatile
    private var constructorRef: Constructor<CmGenericListResponse<T>>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("objects")
    /**
     * Only types[0] is used; an empty array throws when the adapter is created.
     */
    private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "objects")

    override fun fromJson(reader: JsonReader): CmGenericListResponse<T> {
        reader.beginObject()
        var objects: List<T>? = null
        // Each set bit tells the defaults constructor to use a parameter's default; starting at -1
        // means all defaults, and reading "objects" clears bit 0 so the parsed list is used.
        // Example: JSON without "objects" leaves the mask at -1 and objects null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are both skipped so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    objects = nullableListOfTNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CmGenericListResponse<T>> = this.constructorRef ?: (CmGenericListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<CmGenericListResponse<T>>).also { this.constructorRef = it }
        return localConstructor.newInstance(
            objects,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CmGenericListResponse<T>?) {
        // A null response is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objects")
        nullableListOfTNullableAnyAdapter.toJson(writer, value.objects)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter").append("(").append("CmGenericListResponse").append(")") }
}
