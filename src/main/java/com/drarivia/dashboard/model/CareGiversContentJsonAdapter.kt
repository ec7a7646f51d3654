/*
 * Converts CareGiversContent to and from a JSON object whose only recognized key is
 * "providerGroups", and hands the group list to a Moshi list adapter. fromJson walks the object's
 * names, skips every other key with its value, and fails if the list is null or absent. toJson
 * writes that single key back.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CareGiversContentJsonAdapter(moshi: Moshi) : JsonAdapter<CareGiversContent>() {
    /**
     * selectName returns 0 for "providerGroups" and -1 for any other name, which the when branches
     * below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerGroups")

    private val mutableListOfCareGiversGroupAdapter: JsonAdapter<MutableList<CareGiversContent.CareGiversGroup>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CareGiversContent.CareGiversGroup::class.java
            ), emptySet(), "mCareGiversGroupsList"
        )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CareGiversContent").append(')')
    }

    override fun fromJson(reader: JsonReader): CareGiversContent {
        var mutableListOfCareGiversGroupValue: MutableList<CareGiversContent.CareGiversGroup>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "providerGroups" key overwrites the earlier list, while an explicit
                // JSON null throws at once.
                0 -> mutableListOfCareGiversGroupValue = mutableListOfCareGiversGroupAdapter.fromJson(
                    reader
                )
                    ?: throw Util.unexpectedNull("mCareGiversGroupsList", "providerGroups", reader)
            }
        }

        reader.endObject()
        // If the key never appeared, the local is still null, so construction throws
        // missingProperty instead of falling back to an empty list.
        return CareGiversContent(
            mCareGiversGroupsList = mutableListOfCareGiversGroupValue ?: throw Util.missingProperty(
                "mCareGiversGroupsList",
                "providerGroups",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CareGiversContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("providerGroups")
        mutableListOfCareGiversGroupAdapter.toJson(writer, value_.mCareGiversGroupsList)
        writer.endObject()
    }
}
