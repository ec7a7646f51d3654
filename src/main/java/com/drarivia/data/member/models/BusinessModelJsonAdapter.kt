/*
 * Converts BusinessModel to and from JSON for Moshi, sharing one BusinessModelObject adapter
 * across all three properties since they have the same type. fromJson reads keys in any order,
 * skips unknown ones, and clears one mask bit for each property found. Only when all three keys
 * appear does it call the constructor directly. Otherwise it invokes the Kotlin defaults
 * constructor by reflection, looked up once and kept in constructorRef. toJson emits the three
 * keys in declaration order.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessModel>() {
    private val options: Options = Options.of("payFi", "hybrid2", "subscription")

    private val nullableBusinessModelObjectAdapter: JsonAdapter<BusinessModelObject?> =
        moshi.adapter(BusinessModelObject::class.java, emptySet(), "payFi")

    /**
     * Volatile so that a constructor stored by one thread is seen by others. Two threads racing
     * may each look it up, and the later store wins.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessModel>? = null

    public override fun fromJson(reader: JsonReader): BusinessModel {
        var payFi: BusinessModelObject? = null
        var hybrid2: BusinessModelObject? = null
        var subscription: BusinessModelObject? = null
        // Each cleared bit marks a parameter with a default that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Bits follow parameter order: payFi clears bit 0, hybrid2 clears bit 1, and
                    // subscription clears bit 2. A repeated key overwrites the earlier value.
                    payFi = nullableBusinessModelObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hybrid2 = nullableBusinessModelObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subscription = nullableBusinessModelObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys read, the mask is 0xfffffff8. If only payFi and subscription appear,
        // it is 0xfffffffa, so the reflective call sees bit 1 set and gives hybrid2 its default
        // null.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BusinessModel(
                payFi = payFi,
                hybrid2 = hybrid2,
                subscription = subscription
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BusinessModel> =
                this.constructorRef ?: BusinessModel::class.java.getDeclaredConstructor(
                    BusinessModelObject::class.java,
                    BusinessModelObject::class.java,
                    BusinessModelObject::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Argument order must match the declared parameter types: the three values, then the
            // int mask, then null for the marker.
            localConstructor.newInstance(
                payFi,
                hybrid2,
                subscription,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payFi")
        nullableBusinessModelObjectAdapter.toJson(writer, value_.payFi)
        writer.name("hybrid2")
        nullableBusinessModelObjectAdapter.toJson(writer, value_.hybrid2)
        writer.name("subscription")
        nullableBusinessModelObjectAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(BusinessModel)"
}
