/*
 * Converts ExecuteModuleData to and from a JSON object with the keys actionContext and job, using
 * adapters taken from Moshi. Writing always emits both keys in a fixed order, and writes job even
 * when it is null. Reading accepts the keys in any order and skips unknown ones. It fails unless
 * actionContext is present and non-null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExecuteModuleDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExecuteModuleData>() {
    /**
     * Positions in this list are what selectName returns in fromJson: 0 is actionContext and 1 is
     * job, and an unknown name gives -1.
     */
    private val options = JsonReader.Options.of("actionContext", "job")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "actionContext")
    private val nullableJobAdapter: JsonAdapter<HiringContent.Job?> = moshi.adapter(HiringContent.Job::class.java, setOf(), "job")

    override fun toJson(writer: JsonWriter, value_: ExecuteModuleData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionContext")
        intAdapter.toJson(writer, value_.actionContext)
        writer.name("job")
        nullableJobAdapter.toJson(writer, value_.job)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ExecuteModuleData {
        reader.beginObject()
        var actionContext: Int? = null
        var job: HiringContent.Job? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for actionContext fails here, while a missing key fails at
                // construction below.
                0 -> actionContext = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionContext", "actionContext", reader)
                1 -> job = nullableJobAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExecuteModuleData(
                actionContext ?: throw Util.missingProperty("actionContext", "actionContext", reader),
                job)
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(").append("ExecuteModuleData").append(')') }
    }
}
