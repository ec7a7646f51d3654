package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.ProviderJobViewContent.Search
import e40.JsonAdapter
import e40.JsonReader
import e40.JsonWriter
import e40.Moshi
import e40.x_2
import f40.f_2

class ProviderJobViewContent_SearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search>() {
    /**
     * Positions in this list are the branch numbers used in fromJson.
     */
    private val options: x_2 = x_2.a("serviceId",
            "zipCode", "milesFromZipCode", "tab")

    private val stringAdapter: JsonAdapter<String> = moshi.b<String>(String::class.java,
            emptySet(), "serviceId")

    private val intAdapter: JsonAdapter<Int> = moshi.b<Int>(Int::class.java, emptySet(),
            "milesFromZipCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.b<String?>(String::class.java,
            emptySet(), "tab")

    override fun toJson(writer: JsonWriter, value_: Search?) {
        // Writing a null Search directly throws; callers need nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.k("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)

        writer.k("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)

        writer.k("milesFromZipCode")
        intAdapter.toJson(writer, value_.milesFromZipCode)

        writer.k("tab")
        nullableStringAdapter.toJson(writer, value_.tab)
        writer.j()
    }

    override fun fromJson(reader: JsonReader): Search {
        var serviceId: String? = null
        var zipCode: String? = null
        var milesFromZipCode: Int? = null
        var tab: String? = null
        reader.c()
        while (reader.hasNext()) {
            when (reader.B(options)) {
                -1 -> {
                    // Skips both the unknown name and its value so the loop stays aligned on the
                    // next key.
                    reader.J()
                    reader.skipValue()
                }
                0 -> {
                    serviceId = stringAdapter.fromJson(reader) ?: throw f_2.m("serviceId",
                        "serviceId", reader)

                }
                1 -> {
                    zipCode = stringAdapter.fromJson(reader) ?: throw f_2.m("zipCode",
                        "zipCode", reader)

                }
                2 -> {
                    // An explicit null for milesFromZipCode fails immediately instead of waiting
                    // for the missing-key check.
                    milesFromZipCode = intAdapter.fromJson(reader) ?:
                            throw f_2.m("milesFromZipCode", "milesFromZipCode", reader)

                }
                3 -> {
                    // tab may be null or absent; both leave it null since Search declares no
                    // default.
                    tab = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.f()
        // Any of serviceId, zipCode or milesFromZipCode missing throws here; tab alone is
        // optional.
        return Search(
            serviceId = serviceId ?: throw f_2.g("serviceId", "serviceId", reader),
            zipCode = zipCode ?: throw f_2.g("zipCode", "zipCode", reader),
            milesFromZipCode = milesFromZipCode ?:
                    throw f_2.g("milesFromZipCode", "milesFromZipCode", reader),

            tab = tab
        )
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("ProviderJobViewContent.Search").append(')')
        }
    }
}
