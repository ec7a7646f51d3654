/*
 * Converts ServiceLevelAttributes to and from a JSON object with the keys ccAgeGroups,
 * ccNumberOfChildren and pcAnimals. One list-of-strings adapter serves both list fields, and a
 * boxed Int adapter serves the count. Writing emits all three keys each time, with JSON null for
 * null properties. Reading skips unknown keys and leaves a missing key as null, so it never fails
 * because a key is absent.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ServiceLevelAttributesJsonAdapter(moshi: Moshi) :
        JsonAdapter<ServiceLevelAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ccAgeGroups", "ccNumberOfChildren",
            "pcAnimals")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ccAgeGroups")

    /**
     * Asks for the boxed Integer type, so a JSON null reads as a null Int rather than as a
     * primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "ccNumberOfChildren")

    public override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(ServiceLevelAttributes)")
        }
    }

    public override fun toJson(writer: JsonWriter, value: ServiceLevelAttributes?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ccAgeGroups")
        this.nullableListOfStringAdapter.toJson(writer, value.ccAgeGroups)
        writer.name("ccNumberOfChildren")
        this.nullableIntAdapter.toJson(writer, value.ccNumberOfChildren)
        writer.name("pcAnimals")
        this.nullableListOfStringAdapter.toJson(writer, value.pcAnimals)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ServiceLevelAttributes {
        var ccAgeGroups: List<String>? = null
        var ccNumberOfChildren: Int? = null
        var pcAnimals: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order of options: 0 is ccAgeGroups, 1 is ccNumberOfChildren
            // and 2 is pcAnimals. -1 is an unlisted key, and both its name and value are skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> ccAgeGroups = this.nullableListOfStringAdapter.fromJson(reader)

                1 -> ccNumberOfChildren = this.nullableIntAdapter.fromJson(reader)

                2 -> pcAnimals = this.nullableListOfStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // If a key appears twice, its last value wins, because each match overwrites the local
        // variable.
        return ServiceLevelAttributes(ccAgeGroups, ccNumberOfChildren, pcAnimals)
    }
}
