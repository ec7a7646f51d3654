/*
 * Converts BusinessModelObject to and from a JSON object with Moshi, reading its three properties
 * through delegate adapters. fromJson matches each key to a position in the options table and
 * clears one mask bit for each property it reads. The final mask picks either the plain
 * constructor or a reflective constructor that fills in defaults; that constructor is looked up
 * once and cached. toJson writes the three keys in a fixed order.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import app.services.EnumValueType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class BusinessModelObjectJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessModelObject>() {
    /**
     * selectName returns an index into this table: 0 is verticals, 1 is jobTriage and 2 is
     * availableCredits. If the order changes, the when branches and the mask bits must change with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("verticals", "jobTriage", "")

    private val listOfServiceTypeAdapter: JsonAdapter<List<EnumValueType>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, EnumValueType::class.java),
        setOf(),
        "verticals"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, setOf(), "isJobTriageEnabled")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "availableCredits")

    @Volatile
    private var constructorRef: Constructor<BusinessModelObject>? = null

    override fun fromJson(reader: JsonReader): BusinessModelObject {
        reader.beginObject()
        var verticals: List<EnumValueType>? = null
        var isJobTriageEnabled: Boolean = false
        var availableCredits: String? = null

        // Each property owns one bit, and all bits start set. Reading all three gives -1 & ~1 & ~2
        // & ~4 = -8.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name is
                    // skipped first and then its whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for this non-null list throws a JsonDataException that
                    // names both the property and the JSON key.
                    verticals = this.listOfServiceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verticals",
                        "verticals",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    val isJobTriageEnabledResult = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isJobTriageEnabled",
                        "jobTriage",
                        reader
                    )
                    isJobTriageEnabled = isJobTriageEnabledResult
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    availableCredits = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }

        reader.endObject()
        // For example, if only verticals and jobTriage appear, the mask is -4 and bit 2 stays set,
        // so the synthetic constructor uses the declared default for availableCredits. The mask
        // can reach -8 only after verticals was read as non-null, so the cast holds.
        return if (mask0 == -8) {
            BusinessModelObject(
                verticals = verticals as List<EnumValueType>,
                isJobTriageEnabled = isJobTriageEnabled,
                availableCredits = availableCredits
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<BusinessModelObject> = this.constructorRef ?: run {
                val paramTypes = arrayOf<Class<*>>(
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                BusinessModelObject::class.java.getDeclaredConstructor(*paramTypes)
                    .also { constructorRef = it }
            }
            // Arguments follow the parameter list: the three values, then the mask that says which
            // ones to replace with defaults, then null for the marker.
            localConstructor.newInstance(verticals, isJobTriageEnabled, availableCredits, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusinessModelObject?) {
        // A null value throws IllegalStateException.
        checkNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("verticals")
        this.listOfServiceTypeAdapter.toJson(writer, value_.verticals)
        writer.name("jobTriage")
        this.booleanAdapter.toJson(writer, value_.isJobTriageEnabled)
        writer.name("")
        this.nullableStringAdapter.toJson(writer, value_.availableCredits)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact output length: 20 + 19 + 2 for the parentheses.
        val out = "GeneratedJsonAdapter".length + "BusinessModelObject".length + 2
        return StringBuilder(out).append("GeneratedJsonAdapter").append('(').append("BusinessModelObject").append(')')
            .toString()
    }
}
