/*
 * Converts PostAJobContent to and from a JSON object whose single recognised key, serviceTypes, is
 * held in mServiceTypeList. It follows the other single-key content adapters. fromJson reads
 * through a Moshi list adapter for PostAJobType and skips unknown keys together with their values.
 * It requires the list to be present and non-null. toJson writes it back under the same key.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.caremodules.PostAJobType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class PostAJobContentJsonAdapter(moshi: Moshi) : JsonAdapter<PostAJobContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceTypes")

    /**
     * The parameterized List type lets Moshi pick the PostAJobType element adapter; an empty JSON
     * array gives an empty list.
     */
    private val listOfPostAJobTypeAdapter:
            JsonAdapter<List<PostAJobType>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PostAJobType::class.java), emptySet(), "mServiceTypeList")

    override fun toString(): String = "GeneratedJsonAdapter(PostAJobContent)"


    override fun fromJson(reader: JsonReader): PostAJobContent {
        var mServiceTypeList: List<PostAJobType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mServiceTypeList =
                        listOfPostAJobTypeAdapter.fromJson(reader)
                    // A JSON null for serviceTypes fails immediately instead of being treated as
                    // an empty list.
                    if (mServiceTypeList == null) {
                        throw Util.unexpectedNull("mServiceTypeList",
                            "serviceTypes", reader)
                    }

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // Null here means serviceTypes never appeared, so missingProperty is thrown naming both
        // mServiceTypeList and serviceTypes.
        return mServiceTypeList?.let {
            PostAJobContent(
                mServiceTypeList = it
                )
        } ?: throw Util.missingProperty("mServiceTypeList",
            "serviceTypes", reader)
    }

    override fun toJson(writer: JsonWriter, value_: PostAJobContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceTypes")
        listOfPostAJobTypeAdapter.toJson(writer, value_.mServiceTypeList)

        writer.endObject()

    }
}
