/*
 * Converts ModulesCarouselContent to and from a JSON object with one recognised key, modules. The
 * list adapter comes from Moshi for List<DashboardModule>, so each element is decoded by whatever
 * adapter Moshi holds for DashboardModule. fromJson skips other keys and throws if modules is JSON
 * null or missing. An empty array is accepted and yields an empty list.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class ModulesCarouselContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModulesCarouselContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "modules")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
     * to erasure.
     */
    private val listOfDashboardModuleAdapter: JsonAdapter<List<DashboardModule>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DashboardModule::class.java),
            emptySet(), "modules")

    override fun toString(): String = "GeneratedJsonAdapter(ModulesCarouselContent)"


    override fun fromJson(reader: JsonReader): ModulesCarouselContent {
        var modules: List<DashboardModule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    modules = listOfDashboardModuleAdapter.fromJson(reader)
                    // A JSON null for modules fails here, before the rest of the object is read.
                    if (modules == null) {
                        throw Util.unexpectedNull("modules",
                            "modules",
                            reader)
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
        // Null here can only mean the key never appeared, for example in {}, so missingProperty is
        // thrown instead of building an empty carousel.
        return modules?.let {
            ModulesCarouselContent(
                modules = it
                )
        } ?: throw Util.missingProperty("modules",
            "modules", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ModulesCarouselContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("modules")
        listOfDashboardModuleAdapter.toJson(writer, value_.modules)

        writer.endObject()

    }
}
