package com.drarivia.sdk.models

import mi.h0_2
import mi.n_2
import mi.q_2
import mi.s_2
import mi.y_2
import app.camera.f_2

class CareErrorGroupJsonAdapter(moshi: h0_2): n_2<CareErrorGroup>() {

    private val options: q_2 = q_2.a("errors")
    /**
     * Builds the Map<String, List<String>> type so the nested lists are decoded element by
     * element.
     */
    private val nullableMapOfStringListOfStringAdapter: n_2<Map<String, List<String>>?> = moshi.b(f_2.s0(Map::class.java, String::class.java, f_2.s0(List::class.java, String::class.java)), emptySet(), "errors")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter").append('(').append("CareErrorGroup").append(')') }

    override fun fromJson(reader: s_2): CareErrorGroup? {
        reader.d()
        var errors: Map<String, List<String>>? = null
        while(reader.hasNext()) {
            // Unmatched keys are skipped; only "errors" is read, and a missing one leaves errors
            // null.
            when (reader.s(options)) {
                -1 -> {
                    reader.y()
                    reader.D()
                }
                0 -> errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
            }

        }
        reader.g()

        return CareErrorGroup(
            errors = errors, 
        
        )
    }

    /**
     * Null groups are rejected; a null errors map inside a group is written as a JSON null.
     */
    override fun toJson(writer: y_2, group: CareErrorGroup?) {
        if (group == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.m("errors")
        nullableMapOfStringListOfStringAdapter.toJson(writer, group.errors)
        writer.j()
    }

}
