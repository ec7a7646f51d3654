/*
 * Converts FavoriteModel to and from a JSON object with the keys favoriteStatus and providerId.
 * toJson writes both keys in a fixed order. fromJson accepts the keys in any order, skips unknown
 * keys, and records the keys it saw in a bit mask. It builds the result with the plain constructor
 * or with a cached default-arguments constructor, depending on that mask.
 */
package com.drarivia.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FavoriteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteModel>() {
    /**
     * selectName returns the position in this list, 0 for favoriteStatus and 1 for providerId,
     * which the when branches in fromJson depend on.
     */
    private val options: Options = Options.of("favoriteStatus", "providerId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "favoriteStatus")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "providerId")

    /**
     * Looked up once and then reused; a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteModel>? = null

    override fun toJson(writer: JsonWriter, value_: FavoriteModel?) {
        // A null model is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favoriteStatus")
        booleanAdapter.toJson(writer, value_.favoriteStatus)
        writer.name("providerId")
        intAdapter.toJson(writer, value_.providerId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FavoriteModel {
        var favoriteStatus: Boolean? = false
        var providerId: Int? = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    favoriteStatus = booleanAdapter.fromJson(reader)
                    // A present key with a JSON null value is an error and never falls back to a
                    // default.
                    if (favoriteStatus == null) {
                        throw Util.unexpectedNull("favoriteStatus",
                                "favoriteStatus", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    providerId = intAdapter.fromJson(reader)
                    if (providerId == null) {
                        throw Util.unexpectedNull("providerId", "providerId",
                                reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 is all ones, and clearing bits 1 and 2 leaves -4, so this branch runs only when both
        // keys were read.
        if (mask0 == -4) {
            return FavoriteModel(
                    favoriteStatus = favoriteStatus!!,
                    providerId = providerId!!
            )
        }
        // Some properties are missing: use the default-arguments constructor with the mask
        val localConstructor: Constructor<FavoriteModel> = this.constructorRef ?:
                FavoriteModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Each set bit in mask0 selects a parameter's default value. For example, if only
        // providerId was read, the mask is -2, so favoriteStatus takes its default.
        return localConstructor.newInstance(
                favoriteStatus,
                providerId,
                mask0,
                null
        )
    }

    /**
     * 35 is the exact length of the built string.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter")
        append('(')
        append("FavoriteModel")
        append(')')
    }
}
