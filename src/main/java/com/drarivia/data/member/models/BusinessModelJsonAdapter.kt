package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import mi.h0_2
import mi.n_2
import mi.q_2
import mi.s_2
import mi.y_2
import ni.f_2

public class BusinessModelJsonAdapter(moshi: h0_2) :
    n_2<BusinessModel>() {
    /**
     * Indexes 0, 1, 2 map to mask bits 0x1, 0x2, 0x4 in fromJson.
     */
    private val options: q_2 = q_2.a("payFi", "hybrid2", "subscription")

    /**
     * One adapter serves all three properties since they share a type.
     */
    private val nullableBusinessModelObjectAdapter: n_2<BusinessModelObject?> =
        moshi.b(BusinessModelObject::class.java, emptySet(), "payFi")

    @Volatile
    private var constructorRef: Constructor<BusinessModel>? = null

    public override fun fromJson(reader: s_2): BusinessModel {
        var payFi: BusinessModelObject? = null
        var hybrid2: BusinessModelObject? = null
        var subscription: BusinessModelObject? = null
        // Each cleared bit marks a parameter with a default that was read from the JSON
        var mask0 = -1
        reader.d()
        while (reader.hasNext()) {
            when (reader.s(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.y()
                    // Unknown keys are skipped along with their values.
                    reader.D()
                }
                0 -> {
                    payFi = nullableBusinessModelObjectAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so null is kept instead of being
                    // replaced by the default.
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
        reader.g()
        // 0xfffffff8 means every defaulted parameter was in the JSON, so the direct constructor is
        // enough.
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
                    f_2.c
                ).also { this.constructorRef = it }
            // Missing keys get their defaults from the mask; with these defaults all being null,
            // the result matches the direct path.
            localConstructor.newInstance(
                payFi,
                hybrid2,
                subscription,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: y_2, value_: BusinessModel?) {
        if (value_ == null) {
            // Writing a null value throws; callers needing nulls must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.m("payFi")
        nullableBusinessModelObjectAdapter.toJson(writer, value_.payFi)
        writer.m("hybrid2")
        nullableBusinessModelObjectAdapter.toJson(writer, value_.hybrid2)
        writer.m("subscription")
        nullableBusinessModelObjectAdapter.toJson(writer, value_.subscription)
        writer.j()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(BusinessModel)"
}
