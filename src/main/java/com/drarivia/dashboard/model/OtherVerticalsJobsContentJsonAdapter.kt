/*
 * Converts OtherVerticalsJobsContent to and from a JSON object whose one recognised key,
 * serviceTypes, maps to the property mServiceTypeList. fromJson decodes that array through a Moshi
 * list adapter for OtherVerticalsJobsType and skips any other key. It throws when the value is
 * JSON null or the key is absent. toJson writes the list back under serviceTypes. Errors name both
 * the property and the JSON key, so messages show both spellings.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.caremodules.OtherVerticalsJobsType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class OtherVerticalsJobsContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<OtherVerticalsJobsContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceTypes")

    /**
     * Building the parameterized List type lets Moshi supply the element adapter for
     * OtherVerticalsJobsType.
     */
    private val listOfOtherVerticalsJobsTypeAdapter:
            JsonAdapter<List<OtherVerticalsJobsType>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            OtherVerticalsJobsType::class.java), emptySet(),
            "mServiceTypeList")

    override fun toString(): String = "GeneratedJsonAdapter(OtherVerticalsJobsContent)"


    override fun fromJson(reader: JsonReader): OtherVerticalsJobsContent {
        var mServiceTypeList: List<OtherVerticalsJobsType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mServiceTypeList =
                        listOfOtherVerticalsJobsTypeAdapter.fromJson(reader)
                    // A JSON null fails here. If serviceTypes appears twice, the later value
                    // replaces the earlier one.
                    if (mServiceTypeList == null) {
                        throw Util.unexpectedNull("mServiceTypeList",
                            "serviceTypes", reader)
                    }

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // A missing key leaves the variable null and leads to missingProperty; for example {}
        // throws rather than giving an empty list, while [] under serviceTypes gives an empty
        // list.
        return mServiceTypeList?.let {
            OtherVerticalsJobsContent(
                mServiceTypeList = it
                )
        } ?: throw Util.missingProperty("mServiceTypeList",
            "serviceTypes", reader)
    }

    override fun toJson(writer: JsonWriter,
        value_: OtherVerticalsJobsContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceTypes")
        listOfOtherVerticalsJobsTypeAdapter.toJson(writer,
            value_.mServiceTypeList)

        writer.endObject()

    }
}
