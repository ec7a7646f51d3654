/*
 * Converts PaymentSummary to and from a JSON object. Two of its keys, ccHoldNotes and
 * noUnitsRequested, differ from the property names ccNotes and bucUnitsRequested, while components
 * and total keep their names. fromJson matches each key to an index in options and hands the value
 * to a shared String, ComponentWrapper or Int adapter. It builds the object only after all four
 * values are present. toJson writes the same four keys in a fixed order with the same adapters.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class PaymentSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentSummary>() {
    /**
     * Index order here is what reader.selectName returns, so cases 0 to 3 below depend on this exact
     * ordering.
     */
    private val options: Options = Options.of("ccHoldNotes", "components", "total", "noUnitsRequested")
    /**
     * One String adapter serves both ccHoldNotes and total.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ccNotes")
    private val componentWrapperAdapter: JsonAdapter<ComponentWrapper> = moshi.adapter(ComponentWrapper::class.java, emptySet(), "components")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bucUnitsRequested")
    override fun fromJson(reader: JsonReader): PaymentSummary {
        reader.beginObject()
        var ccNotes: String? = null
        var components: ComponentWrapper? = null
        var total: String? = null
        var bucUnitsRequested: Int? = null
        // A repeated key overwrites the earlier value, because each case assigns again. A JSON
        // null for a known key throws at once instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ccNotes = stringAdapter.fromJson(reader)
                    if (ccNotes == null) throw Util.unexpectedNull("ccNotes", "ccHoldNotes", reader)
                }
                1 -> {
                    components = componentWrapperAdapter.fromJson(reader)
                    if (components == null) throw Util.unexpectedNull("components", "components", reader)
                }
                2 -> {
                    total = stringAdapter.fromJson(reader)
                    if (total == null) throw Util.unexpectedNull("total", "total", reader)
                }
                3 -> {
                    bucUnitsRequested = intAdapter.fromJson(reader)
                    if (bucUnitsRequested == null) throw Util.unexpectedNull("bucUnitsRequested", "noUnitsRequested", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are found only after the whole object is read. For example, {"total":"5"}
        // fails here on ccHoldNotes, because that check runs first.
        if (ccNotes == null) throw Util.missingProperty("ccNotes", "ccHoldNotes", reader)
        if (components == null) throw Util.missingProperty("components", "components", reader)
        if (total == null) throw Util.missingProperty("total", "total", reader)
        if (bucUnitsRequested == null) throw Util.missingProperty("bucUnitsRequested", "noUnitsRequested", reader)
        return PaymentSummary(ccNotes, components, total, bucUnitsRequested)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentSummary?) {
        // This adapter cannot write null as JSON null, so callers that need that wrap it with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ccHoldNotes")
        stringAdapter.toJson(writer, value_.ccNotes)
        writer.name("components")
        componentWrapperAdapter.toJson(writer, value_.components)
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("noUnitsRequested")
        intAdapter.toJson(writer, value_.bucUnitsRequested)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 21 characters of prefix, 14 for
     * PaymentSummary and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("PaymentSummary").append(')') }
}
