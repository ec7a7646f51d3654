/*
 * Converts ProviderJobViewContent.Search to and from a JSON object with the keys serviceId,
 * zipCode, milesFromZipCode and tab. toJson writes all four keys in that order. fromJson accepts
 * them in any order, skips unknown keys and calls the Search constructor directly, with no
 * defaults mask.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.ProviderJobViewContent.Search
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ProviderJobViewContent_SearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search>() {
    /**
     * selectName returns positions 0 through 3 in this list, and the when branches in fromJson
     * depend on that order.
     */
    private val options: Options = Options.of("serviceId",
            "zipCode", "milesFromZipCode", "tab")

    /**
     * Shared by serviceId and zipCode, both of which must be non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "serviceId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "milesFromZipCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "tab")

    override fun toJson(writer: JsonWriter, value_: Search?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)

        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)

        writer.name("milesFromZipCode")
        intAdapter.toJson(writer, value_.milesFromZipCode)

        writer.name("tab")
        nullableStringAdapter.toJson(writer, value_.tab)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Search {
        // Each variable stays null until its key is read, so a null after the loop means the key
        // was absent. Only tab is allowed to remain null.
        var serviceId: String? = null
        var zipCode: String? = null
        var milesFromZipCode: Int? = null
        var tab: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull. This is a different error from the
                    // missingProperty thrown below when the key never appears.
                    serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
                        "serviceId", reader)

                }
                1 -> {
                    zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode",
                        "zipCode", reader)

                }
                2 -> {
                    // A null from the Int adapter is rejected in the same way.
                    milesFromZipCode = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("milesFromZipCode", "milesFromZipCode", reader)

                }
                3 -> {
                    tab = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"serviceId":"a","zipCode":"b"} reaches this point with milesFromZipCode still
        // null, so missingProperty is thrown.
        return Search(
            serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
            milesFromZipCode = milesFromZipCode ?:
                    throw Util.missingProperty("milesFromZipCode", "milesFromZipCode", reader),

            tab = tab
        )
    }

    override fun toString(): String {
        // 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
        // parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("ProviderJobViewContent.Search").append(')')
        }
    }
}
