package com.drarivia.data.member.models

import java.lang.reflect.Constructor
import mi.h0_2
import mi.n_2
import mi.q_2
import mi.s_2
import mi.y_2
import ni.f_2

public class AccountResponseJsonAdapter(moshi: h0_2) : n_2<AccountResponse>() {
    /**
     * Option indexes 0 and 1 follow this order and select the branches in fromJson.
     */
    private val options: q_2 = q_2.a("statusCode", "data")

    private val intAdapter: n_2<Int> =
        moshi.b(Int::class.javaPrimitiveType, emptySet(), "statusCode")

    private val nullableAccountDataAdapter: n_2<AccountData?> =
        moshi.b(AccountData::class.java, emptySet(), "accountData")

    @Volatile
    private var constructorRef: Constructor<AccountResponse>? = null

    public override fun fromJson(reader: s_2): AccountResponse {
        // Kept nullable so a missing key can be told apart from a value of zero.
        var statusCode: Int? = null
        var data: AccountData? = null
        // Each cleared bit marks a parameter with a default that was read from the JSON
        var mask0 = -1
        reader.d()
        while (reader.hasNext()) {
            when (reader.s(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.y()
                    // An unrecognised key has its name and value skipped, so extra server fields
                    // are ignored.
                    reader.D()
                }
                0 -> {
                    val result = intAdapter.fromJson(reader)
                    statusCode = result
                    // An explicit JSON null for the non-null Int is rejected here rather than
                    // stored.
                    if (result == null) {
                        throw f_2.j(
                            "statusCode", "statusCode", reader
                        )
                    }
                }
                1 -> {
                    data = nullableAccountDataAdapter.fromJson(reader)
                    // Clears bit 1, giving 0xfffffffd once "data" has been seen, even if its value
                    // was null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.g()
        // Only when "data" was present can the plain constructor be called; otherwise the default
        // must come from the synthetic one.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AccountResponse(
                statusCode = statusCode ?: throw f_2.e("statusCode", "statusCode", reader),
                accountData = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountResponse> =
                this.constructorRef ?: AccountResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    AccountData::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.c
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults.
            return localConstructor.newInstance(
                statusCode ?: throw f_2.e("statusCode", "statusCode", reader),
                data,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: y_2, value_: AccountResponse?) {
        if (value_ == null) {
            // Null values are refused; wrapping the adapter in nullSafe handles them instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.m("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.m("data")
        nullableAccountDataAdapter.toJson(writer, value_.accountData)
        writer.j()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(AccountResponse)"
}
